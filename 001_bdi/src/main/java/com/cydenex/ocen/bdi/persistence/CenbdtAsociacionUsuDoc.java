package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * CenbdtAsociacionUsuDoc.java - POJO class for the CENBDT_ASOCIACION_USU_DOC table.
 * 
 * This class is the object representation of a register in the CENBDT_ASOCIACION_USU_DOC table.
 */
public class CenbdtAsociacionUsuDoc {

    /** SQL INSERT statement to insert all the fields into the database   */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ASOCIACION_USU_DOC(ID_ASOC_USU_DOC,FEC_HOR_ACT,COD_USUARIO_ACT,ID_DOCUM,USER_ID,ID_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /** SQL DELETE statement to delete the object from the database   */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_ASOCIACION_USU_DOC WHERE ID_ASOC_USU_DOC=? AND OPTIMIST_LOCK=?";

    /** SQL SELECT statement to read the object from the database   */
    private static final String SQL_READ = "SELECT * FROM CENBDT_ASOCIACION_USU_DOC WHERE ID_ASOC_USU_DOC=?";

    /**
     * Constructor method for the CenbdtAsociacionUsuDoc class.
     */
    public CenbdtAsociacionUsuDoc() {
    }

    /**
     * Attribute that represents the ID_ASOC_USU_DOC field in the table.
     * Table Key.
     */
    private long idAsocUsuDoc;

    /** Flag to indicate if there is a null value for the ID_ASOC_USU_DOC  field */
    private boolean idAsocUsuDocNull = true;

    /** Flag to indicate if there is a modified value for the ID_ASOC_USU_DOC  field */
    private boolean idAsocUsuDocModified = false;

    /** Method to get the value of the ID_ASOC_USU_DOC field */   
    public long getIdAsocUsuDoc() {
        return idAsocUsuDoc;
    }

    /** Method to set the value of the ID_ASOC_USU_DOC field */
    public void setIdAsocUsuDoc(long _idAsocUsuDoc) {
        idAsocUsuDoc = _idAsocUsuDoc;
        idAsocUsuDocModified = true;
        idAsocUsuDocNull = false;
    }

    /** Method to set the ID_ASOC_USU_DOC field to  a null value */
    public void setNullIdAsocUsuDoc() {
        idAsocUsuDoc = 0L;
        idAsocUsuDocModified = true;
        idAsocUsuDocNull = true;
    }

    /**
     * Method that calculates the sum of the ID_ASOC_USU_DOC  fields in the table, using a where clause.
     * Table Key.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return         double with the sum, or 0 if there is no rows in the table that matches the criteria
     */
    public static double sumIdAsocUsuDoc(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ASOC_USU_DOC");
    }

    /** Method to indicate if the value of the ID_ASOC_USU_DOC field is null */
    public boolean isNullIdAsocUsuDoc() {
        return idAsocUsuDocNull;
    }
    /**
     * Attribute that represents the FEC_HOR_ACT field in the table.
     */
    private java.sql.Date fecHorAct;

    /** Flag to indicate if there is a null value for the FEC_HOR_ACT  field */
    private boolean fecHorActNull = true;

    /** Flag to indicate if there is a modified value for the FEC_HOR_ACT  field */
    private boolean fecHorActModified = false;

    /** Method to get the value of the FEC_HOR_ACT field */   
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /** Method to set the value of the FEC_HOR_ACT field */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Method to set the value of the FEC_HOR_ACT field.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }
    /** Method to set the FEC_HOR_ACT field to  a null value */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /** Method to indicate if the value of the FEC_HOR_ACT field is null */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    /**
     * Attribute that represents the COD_USUARIO_ACT field in the table.
     */
    private String codUsuarioAct;

    /** Flag to indicate if there is a null value for the COD_USUARIO_ACT  field */
    private boolean codUsuarioActNull = true;

    /** Flag to indicate if there is a modified value for the COD_USUARIO_ACT  field */
    private boolean codUsuarioActModified = false;

    /** Method to get the value of the COD_USUARIO_ACT field */   
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        } else {
            if (codUsuarioAct.equals("null")) {
                return "";
            } else {
                return codUsuarioAct;
            }
        }
    }

    /** Method to set the value of the COD_USUARIO_ACT field */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = codUsuarioAct == null;
    }

    /** Method to set the COD_USUARIO_ACT field to  a null value */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /** Method to indicate if the value of the COD_USUARIO_ACT field is null */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    /**
     * Attribute that represents the OPTIMIST_LOCK field in the table.
     */
    private long optimistLock;

    /** Flag to indicate if there is a null value for the OPTIMIST_LOCK  field */
    private boolean optimistLockNull = true;

    /** Flag to indicate if there is a modified value for the OPTIMIST_LOCK  field */
    private boolean optimistLockModified = false;

    /** Method to get the value of the OPTIMIST_LOCK field */   
    public long getOptimistLock() {
        return optimistLock;
    }

    /** Method to set the value of the OPTIMIST_LOCK field */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /** Method to set the OPTIMIST_LOCK field to  a null value */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Method that calculates the sum of the OPTIMIST_LOCK  fields in the table, using a where clause.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return         double with the sum, or 0 if there is no rows in the table that matches the criteria
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** Method to indicate if the value of the OPTIMIST_LOCK field is null */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    /**
     * Attribute that represents the ID_DOCUM field in the table.
     */
    private long idDocum;

    /** Flag to indicate if there is a null value for the ID_DOCUM  field */
    private boolean idDocumNull = true;

    /** Flag to indicate if there is a modified value for the ID_DOCUM  field */
    private boolean idDocumModified = false;

    /** Method to get the value of the ID_DOCUM field */   
    public long getIdDocum() {
        return idDocum;
    }

    /** Method to set the value of the ID_DOCUM field */
    public void setIdDocum(long _idDocum) {
        idDocum = _idDocum;
        idDocumModified = true;
        idDocumNull = false;
    }

    /** Method to set the ID_DOCUM field to  a null value */
    public void setNullIdDocum() {
        idDocum = 0L;
        idDocumModified = true;
        idDocumNull = true;
    }

    /**
     * Method that calculates the sum of the ID_DOCUM  fields in the table, using a where clause.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return         double with the sum, or 0 if there is no rows in the table that matches the criteria
     */
    public static double sumIdDocum(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUM");
    }

    /** Method to indicate if the value of the ID_DOCUM field is null */
    public boolean isNullIdDocum() {
        return idDocumNull;
    }
    /**
     * Attribute that represents the USER_ID field in the table.
     */
    private long userId;

    /** Flag to indicate if there is a null value for the USER_ID  field */
    private boolean userIdNull = true;

    /** Flag to indicate if there is a modified value for the USER_ID  field */
    private boolean userIdModified = false;

    /** Method to get the value of the USER_ID field */   
    public long getUserId() {
        return userId;
    }

    /** Method to set the value of the USER_ID field */
    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    /** Method to set the USER_ID field to  a null value */
    public void setNullUserId() {
        userId = 0L;
        userIdModified = true;
        userIdNull = true;
    }

    /**
     * Method that calculates the sum of the USER_ID  fields in the table, using a where clause.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return         double with the sum, or 0 if there is no rows in the table that matches the criteria
     */
    public static double sumUserId(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    /** Method to indicate if the value of the USER_ID field is null */
    public boolean isNullUserId() {
        return userIdNull;
    }
    /**
     * Attribute that represents the ID_GRUPO field in the table.
     */
    private long idGrupo;

    /** Flag to indicate if there is a null value for the ID_GRUPO  field */
    private boolean idGrupoNull = true;

    /** Flag to indicate if there is a modified value for the ID_GRUPO  field */
    private boolean idGrupoModified = false;

    /** Method to get the value of the ID_GRUPO field */   
    public long getIdGrupo() {
        return idGrupo;
    }

    /** Method to set the value of the ID_GRUPO field */
    public void setIdGrupo(long _idGrupo) {
        idGrupo = _idGrupo;
        idGrupoModified = true;
        idGrupoNull = false;
    }

    /** Method to set the ID_GRUPO field to  a null value */
    public void setNullIdGrupo() {
        idGrupo = 0L;
        idGrupoModified = true;
        idGrupoNull = true;
    }

    /**
     * Method that calculates the sum of the ID_GRUPO  fields in the table, using a where clause.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return         double with the sum, or 0 if there is no rows in the table that matches the criteria
     */
    public static double sumIdGrupo(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_GRUPO");
    }

    /** Method to indicate if the value of the ID_GRUPO field is null */
    public boolean isNullIdGrupo() {
        return idGrupoNull;
    }

    /**
     * Method to create an identical object, with the same values in all the fields
     */
    public CenbdtAsociacionUsuDoc copy() {
        CenbdtAsociacionUsuDoc newObj = new CenbdtAsociacionUsuDoc();
        if (idAsocUsuDocNull) {
        newObj.setNullIdAsocUsuDoc();
        } else {
        newObj.setIdAsocUsuDoc(getIdAsocUsuDoc());
        }
        if (fecHorActNull) {
        newObj.setNullFecHorAct();
        } else {
        newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
        newObj.setNullCodUsuarioAct();
        } else {
        newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
        newObj.setNullOptimistLock();
        } else {
        newObj.setOptimistLock(getOptimistLock());
        }
        if (idDocumNull) {
        newObj.setNullIdDocum();
        } else {
        newObj.setIdDocum(getIdDocum());
        }
        if (userIdNull) {
        newObj.setNullUserId();
        } else {
        newObj.setUserId(getUserId());
        }
        if (idGrupoNull) {
        newObj.setNullIdGrupo();
        } else {
        newObj.setIdGrupo(getIdGrupo());
        }
        return newObj;
    }

    /**
     * Method to reset all the flags that indicates if a field has been modified
     */
    protected void resetModifiedFlags() {
        idAsocUsuDocModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        idDocumModified = false;
        userIdModified = false;
        idGrupoModified = false;
    }

    /**
     * Method to set all the flags that indicates if a field has been modified
     */
    protected void setModifiedFlags() {
        idAsocUsuDocModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        idDocumModified = true;
        userIdModified = true;
        idGrupoModified = true;
    }

    /**
     * Method to insert the object in the database
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(98);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        if (idAsocUsuDocModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_ASOC_USU_DOC");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        if (fecHorActModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        if (codUsuarioActModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        if (idDocumModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_DOCUM");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        if (userIdModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("USER_ID");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        if (idGrupoModified) {
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_GRUPO");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        }
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';
        StringBuffer  strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_ASOCIACION_USU_DOC(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (idAsocUsuDocModified) {
        if(idAsocUsuDocNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idAsocUsuDoc);
        }
        iIndex++;
        }
        if (fecHorActModified) {
        if(fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
        }
        if (codUsuarioActModified) {
        if(codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
        ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
        }
        if (idDocumModified) {
        if(idDocumNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idDocum);
        }
        iIndex++;
        }
        if (userIdModified) {
        if(userIdNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, userId);
        }
        iIndex++;
        }
        if (idGrupoModified) {
        if(idGrupoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idGrupo);
        }
        iIndex++;
        }
        ps.setLong(iIndex, 1L);
        setOptimistLock(1L);
        ps.executeUpdate();
        } finally {
        if (ps != null) {
        ps.close();
        }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Method to insert the object in the database, writing all the fields
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        if (idAsocUsuDocNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idAsocUsuDoc);
        }
        iIndex++;
        if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
        if (codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
        ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
        if (idDocumNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idDocum);
        }
        iIndex++;
        if (userIdNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, userId);
        }
        iIndex++;
        if (idGrupoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idGrupo);
        }
        iIndex++;
        ps.setLong(iIndex, 1L);
        setOptimistLock(1L);
        ps.executeUpdate();
        } finally {
        if (ps != null) {
        ps.close();
        }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Method to update the object in the database, considering the flags that indicates if a field has been modified
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(112);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idAsocUsuDocModified) {
            strSet.append(cFirstTime);strSet.append("ID_ASOC_USU_DOC");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idDocumModified) {
            strSet.append(cFirstTime);strSet.append("ID_DOCUM");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime);strSet.append("USER_ID");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idGrupoModified) {
            strSet.append(cFirstTime);strSet.append("ID_GRUPO");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
        if (hasColumnToUpdate) {
	strSentence = new StringBuffer(81 + strSet.length());
	        strSentence.append("UPDATE CENBDT_ASOCIACION_USU_DOC SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE ID_ASOC_USU_DOC=? AND OPTIMIST_LOCK=?");
	        PreparedStatement psUpdate = null;
	        int iIndex = 1;
	        try {
		        psUpdate = _connection.prepareStatement(strSentence.toString());
		        if (idAsocUsuDocModified) {
		            if(idAsocUsuDocNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        } else {
		                psUpdate.setLong(iIndex, idAsocUsuDoc);
		            }
		            iIndex++;
		        }
		        if (fecHorActModified) {
		            if(fecHorActNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.DATE);
			        } else {
		                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
		            }
		            iIndex++;
		        }
		        if (codUsuarioActModified) {
		            if(codUsuarioActNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
			        } else {
		                psUpdate.setString(iIndex, codUsuarioAct);
		            }
		            iIndex++;
		        }
		        if (idDocumModified) {
		            if(idDocumNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        } else {
		                psUpdate.setLong(iIndex, idDocum);
		            }
		            iIndex++;
		        }
		        if (userIdModified) {
		            if(userIdNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        } else {
		                psUpdate.setLong(iIndex, userId);
		            }
		            iIndex++;
		        }
		        if (idGrupoModified) {
		            if(idGrupoNull) {
		                psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
			        } else {
		                psUpdate.setLong(iIndex, idGrupo);
		            }
		            iIndex++;
		        }
		        if (optimistLock < 99) {
		        	lNextOptimistLock = optimistLock + 1;
		       	} else {
		        	lNextOptimistLock = 1;
		        }
		        psUpdate.setLong(iIndex, lNextOptimistLock);
		        iIndex++;                  psUpdate.setLong(iIndex, idAsocUsuDoc);
		       	iIndex++;                  psUpdate.setLong(iIndex, optimistLock);
		        if (psUpdate.executeUpdate() == 0) {
		            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_ASOCIACION_USU_DOC");
		        }
	        } finally {
	            if (psUpdate != null) {
	                psUpdate.close();
	            }
	        }
	        setOptimistLock(lNextOptimistLock);
	        resetModifiedFlags();
        }
        return true;
    }

    /**
     * Method to delete the object in the database
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, idAsocUsuDoc);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0) {
            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_ASOCIACION_USU_DOC");
        }
        } finally {
        if (ps != null) {
        ps.close();
        }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Method to read in the database the values to be loaded into an object
     */
    public static CenbdtAsociacionUsuDoc read(Connection _connection, long _idAsocUsuDoc) throws java.sql.SQLException {
        CenbdtAsociacionUsuDoc refCenbdtAsociacionUsuDoc = new CenbdtAsociacionUsuDoc();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAsocUsuDoc);
        iIndex++;
        java.sql.ResultSet rs = ps.executeQuery();
        if (rs.next()) {
        refCenbdtAsociacionUsuDoc.loadResultSet(rs);
        } else {
        refCenbdtAsociacionUsuDoc = null;
        }
        ps.close();
        return refCenbdtAsociacionUsuDoc;
    }

    /** 
     * Method to load all the class fields with the current record of a ResultSet
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        idAsocUsuDoc = _rs.getLong("ID_ASOC_USU_DOC");
        idAsocUsuDocNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();
        idGrupo = _rs.getLong("ID_GRUPO");
        idGrupoNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /** 
     * Method to search records in CenbdtAsociacionUsuDoc table, returning a vector of CenbdtAsociacionUsuDoc objects loaded
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_ASOCIACION_USU_DOC ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtAsociacionUsuDoces = new Vector();
        while (ls_rs.next()) {
            CenbdtAsociacionUsuDoc myCenbdtAsociacionUsuDoc = new CenbdtAsociacionUsuDoc();
            myCenbdtAsociacionUsuDoc.loadResultSet(ls_rs);
            myCenbdtAsociacionUsuDoces.addElement(myCenbdtAsociacionUsuDoc);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtAsociacionUsuDoces;
    }

	/**
	 * Method to search records in CenbdtAsociacionUsuDoc table, returning an iterator of CenbdtAsociacionUsuDoc objects loaded
	 */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_ASOCIACION_USU_DOC ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtAsociacionUsuDoces = new SQLIterator(ls_rs);
        return itCenbdtAsociacionUsuDoces;
    }

    /**
     * Method to get the count of records in CenbdtAsociacionUsuDoc table that matches the given condition.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     *
     * @return                   long value with the count of records in the table
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ASOCIACION_USU_DOC ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Method to get the sum of the given column of the CenbdtAsociacionUsuDoc table for the records that match the given condition.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     * @param _columnName       Name of the column to sum
     *
     * @return                   double value with the sum
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ASOCIACION_USU_DOC ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Method to apply an aggregate function to the given column of the CenbdtAsociacionUsuDoc table for the records that match the given condition.
     *
     * @param _connection       Connection to the database
     * @param _where            String with the fields and values to search, separated by the word AND
     * @param _columnName       Name of the column
     * @param _function         Name of the SQL function to apply
     *
     * @return                   the calculated value, or null if there is no result
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ASOCIACION_USU_DOC ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Method to get a new value for the ID_ASOC_USU_DOC field from the default sequence generator, reusing the same connection
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdAsocUsuDoc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ASOCIACION_USU_DOC",getClass().getName(),_connection));
    }

    /**
     * Method to get a new value for the ID_ASOC_USU_DOC field from the default sequence generator
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Inner class to manage a ResultSet and its records as an iterator of objects
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
                rs = _rs;
                ne = rs.next();
        }
        public boolean hasNext() throws  SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtAsociacionUsuDoc myCenbdtAsociacionUsuDoc = new CenbdtAsociacionUsuDoc();
                myCenbdtAsociacionUsuDoc.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtAsociacionUsuDoc;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
