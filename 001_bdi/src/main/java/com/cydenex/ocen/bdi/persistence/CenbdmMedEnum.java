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

//
//	M E T A T A G S
//
// __VSOXML@DETAILS
// __VSOXML@PERSISTENCE
// __VSOXML@FACADE
// __VSOXML@IDIOM
//
public class CenbdmMedEnum {
    
    ////////////////////////////////////////////////////////////////
    //                      B A S I C S                           //
    ////////////////////////////////////////////////////////////////
    // The sentences
    private static final String SQL_INSERT_ALL = new StringBuffer()
    .append("INSERT INTO ")
    .append("CENBDM_MED_ENUM")
    .append('(')
    .append("ID_ENUM")
    .append(',')
    .append("FEC_HOR_ACT")
    .append(',')
    .append("COD_USUARIO_ACT")
    .append(',')
    .append("COD_TIPO_ENUM")
    .append(',')
    .append("COD_ENUM")
    .append(',')
    .append("DES_ENUM")
    .append(',')
    .append("ONOFF")
    .append(',')
    .append("OPTIMIST_LOCK")
    .append(')')
    .append(" VALUES(?,?,?,?,?,?,?,?)")
    .toString();
    
    private static final String SQL_DELETE = new StringBuffer()
    .append("DELETE FROM ")
    .append("CENBDM_MED_ENUM")
    .append(" WHERE ")
    .append("ID_ENUM")
    .append("=? AND ")
    .append("OPTIMIST_LOCK=?")
    .toString();
    
    private static final String SQL_READ = new StringBuffer()
    .append("SELECT * FROM ")
    .append("CENBDM_MED_ENUM")
    .append(" WHERE ")
    .append("ID_ENUM")
    .append("=?")
    .toString();
    
    // Java attributes to access SQL attributes
    private long idEnum;
    private boolean idEnumNull = true;
    private boolean idEnumModified = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private long codTipoEnum;
    private boolean codTipoEnumNull = true;
    private boolean codTipoEnumModified = false;
    
    private String codEnum;
    private boolean codEnumNull = true;
    private boolean codEnumModified = false;
    
    private String desEnum;
    private boolean desEnumNull = true;
    private boolean desEnumModified = false;
    
    private String onoff;
    private boolean onoffNull = true;
    private boolean onoffModified = false;
    
    /**
     * Accessor to Field idEnum
     */
    public long getIdEnum() {
        return idEnum;
    }
    /**
     * Modifiers to Field idEnum
     */
    public void setIdEnum(long _idEnum) {
        this.idEnum = _idEnum;
        idEnumModified = true;
        idEnumNull = false;
    }
    /**
     * Null setter to Field idEnum
     */
    public void setNullIdEnum() {
        this.idEnum = 0;
        idEnumModified = true;
        idEnumNull = true;
    }
    /**
     * Sum idEnum List By Criteria
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the sumatory records
     * @return the sum of the idEnum column
     * @throws SQLException
     */
    public static double sumIdEnum(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_ENUM");
    }
    /**
     * is idEnum null
     */
    public boolean isNullIdEnum() {
        return idEnumNull;
    }
    
    /**
     * Accessor to Field fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }
    /**
     * Modifiers to Field fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }
    /**
     * Modifiers to Field fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }
    /**
     * Null setter to Field fecHorAct
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    /**
     * is fecHorAct null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    /**
     * Accessor to Field codUsuarioAct
     */
    public String getCodUsuarioAct() {
        if(codUsuarioAct == null) return ""; //$NON-NLS-1$
        if(codUsuarioAct.equals("null")) return ""; //$NON-NLS-1$
        return codUsuarioAct;
    }
    /**
     * Modifiers to Field codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (this.codUsuarioAct == null);
    }
    /**
     * Null setter to Field codUsuarioAct
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    /**
     * is codUsuarioAct null
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    
    /**
     * Accessor to Field optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Modifiers to Field optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Null setter to Field optimistLock
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Sum optimistLock List By Criteria
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the sumatory records
     * @return the sum of the optimistLock column
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * is optimistLock null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Accessor to Field codTipoEnum
     */
    public long getCodTipoEnum() {
        return codTipoEnum;
    }
    /**
     * Modifiers to Field codTipoEnum
     */
    public void setCodTipoEnum(long _codTipoEnum) {
        this.codTipoEnum = _codTipoEnum;
        codTipoEnumModified = true;
        codTipoEnumNull = false;
    }
    /**
     * Null setter to Field codTipoEnum
     */
    public void setNullCodTipoEnum() {
        this.codTipoEnum = 0;
        codTipoEnumModified = true;
        codTipoEnumNull = true;
    }
    /**
     * Sum codTipoEnum List By Criteria
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the sumatory records
     * @return the sum of the codTipoEnum column
     * @throws SQLException
     */
    public static double sumCodTipoEnum(Connection _connection, String _where) throws SQLException {
        return sumByCriteria( _connection, _where, "COD_TIPO_ENUM");
    }
    /**
     * is codTipoEnum null
     */
    public boolean isNullCodTipoEnum() {
        return codTipoEnumNull;
    }
    
    /**
     * Accessor to Field codEnum
     */
    public String getCodEnum() {
        if(codEnum == null) return ""; //$NON-NLS-1$
        if(codEnum.equals("null")) return ""; //$NON-NLS-1$
        return codEnum;
    }
    /**
     * Modifiers to Field codEnum
     */
    public void setCodEnum(String _codEnum) {
        this.codEnum = _codEnum;
        codEnumModified = true;
        codEnumNull = (this.codEnum == null);
    }
    /**
     * Null setter to Field codEnum
     */
    public void setNullCodEnum() {
        this.codEnum = null;
        codEnumModified = true;
        codEnumNull = true;
    }
    /**
     * is codEnum null
     */
    public boolean isNullCodEnum() {
        return codEnumNull;
    }
    
    /**
     * Accessor to Field desEnum
     */
    public String getDesEnum() {
        if(desEnum == null) return ""; //$NON-NLS-1$
        if(desEnum.equals("null")) return ""; //$NON-NLS-1$
        return desEnum;
    }
    /**
     * Modifiers to Field desEnum
     */
    public void setDesEnum(String _desEnum) {
        this.desEnum = _desEnum;
        desEnumModified = true;
        desEnumNull = (this.desEnum == null);
    }
    /**
     * Null setter to Field desEnum
     */
    public void setNullDesEnum() {
        this.desEnum = null;
        desEnumModified = true;
        desEnumNull = true;
    }
    /**
     * is desEnum null
     */
    public boolean isNullDesEnum() {
        return desEnumNull;
    }
    
    /**
     * Accessor to Field onoff
     */
    public String getOnoff() {
        if(onoff == null) return ""; //$NON-NLS-1$
        if(onoff.equals("null")) return ""; //$NON-NLS-1$
        return onoff;
    }
    /**
     * Modifiers to Field onoff
     */
    public void setOnoff(String _onoff) {
        this.onoff = _onoff;
        onoffModified = true;
        onoffNull = (this.onoff == null);
    }
    /**
     * Null setter to Field onoff
     */
    public void setNullOnoff() {
        this.onoff = null;
        onoffModified = true;
        onoffNull = true;
    }
    /**
     * is onoff null
     */
    public boolean isNullOnoff() {
        return onoffNull;
    }
    
    
    /**
     * Copy a instance from another, every field is copy including the identifier
     * @return The copied instance
     */
    public CenbdmMedEnum copy(){
        CenbdmMedEnum newObj = new CenbdmMedEnum();
        if(idEnumNull) newObj.setNullIdEnum();
        else newObj.setIdEnum(getIdEnum());
        if(fecHorActNull) newObj.setNullFecHorAct();
        else newObj.setFecHorAct(getFecHorAct());
        if(codUsuarioActNull) newObj.setNullCodUsuarioAct();
        else newObj.setCodUsuarioAct(getCodUsuarioAct());
        if(optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if(codTipoEnumNull) newObj.setNullCodTipoEnum();
        else newObj.setCodTipoEnum(getCodTipoEnum());
        if(codEnumNull) newObj.setNullCodEnum();
        else newObj.setCodEnum(getCodEnum());
        if(desEnumNull) newObj.setNullDesEnum();
        else newObj.setDesEnum(getDesEnum());
        if(onoffNull) newObj.setNullOnoff();
        else newObj.setOnoff(getOnoff());
        return newObj;
    }
    
    protected void resetModifiedFlags(){
        idEnumModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codTipoEnumModified = false;
        codEnumModified = false;
        desEnumModified = false;
        onoffModified = false;
    }
    
    protected void setModifiedFlags(){
        idEnumModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codTipoEnumModified = true;
        codEnumModified = true;
        desEnumModified = true;
        onoffModified = true;
    }
    
    /**
     * Insert the instance into the database
     *
     * @param _connection a open JDBC connection
     * @return true when success
     * @throws SQLException when a low level error is occurs
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(104);
        StringBuffer strValues = new StringBuffer(24);
    	char cFirstTime = ' ';
    	if(idEnumModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("ID_ENUM");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(fecHorActModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("FEC_HOR_ACT");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(codUsuarioActModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("COD_USUARIO_ACT");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(codTipoEnumModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("COD_TIPO_ENUM");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(codEnumModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("COD_ENUM");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(desEnumModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("DES_ENUM");
                strColumns.append('"');
    		strValues.append(cFirstTime);
    		strValues.append('?');
                cFirstTime = ',';
        }
    	if(onoffModified){
    	    strColumns.append(cFirstTime);
                strColumns.append('"');
	        strColumns.append("ONOFF");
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
        // 
        // End columns
        //
        StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDM_MED_ENUM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idEnumModified){
                if(idEnumNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idEnum);
                iIndex++;
            }
            if(this.fecHorActModified){
                if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(this.codUsuarioActModified){
                if(codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if(this.codTipoEnumModified){
                if(codTipoEnumNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, codTipoEnum);
                iIndex++;
            }
            if(this.codEnumModified){
                if(codEnumNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, codEnum);
                iIndex++;
            }
            if(this.desEnumModified){
                if(desEnumNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, desEnum);
                iIndex++;
            }
            if(this.onoffModified){
                if(onoffNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, onoff);
                iIndex++;
            }
                ps.setLong(iIndex, 1);
        	setOptimistLock(1);
            ps.executeUpdate();
        }
        finally{
            if(ps!=null){
                ps.close();
            }
        }
        // Registers with no error
        resetModifiedFlags();
        return true;
    }
    
    
    
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idEnumNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idEnum);
            iIndex++;
            if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if(codTipoEnumNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, codTipoEnum);
            iIndex++;
            if(codEnumNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, codEnum);
            iIndex++;
            if(desEnumNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, desEnum);
            iIndex++;
            if(onoffNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, onoff);
            iIndex++;
            // setup optimist_lock
            ps.setLong(iIndex, 1);
        	setOptimistLock(1);
            
            ps.executeUpdate();
        }
        finally{
            if(ps!=null){
                ps.close();
            }
        }
        // Registers with no error
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Update the instance into the database
     *
     * @param _connection a open JDBC connection
     * @return true when success
     * @throws SQLException when a low level error is occurs
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(120);
    	char cFirstTime = ' ';
    	boolean hasColumnToUpdate = false;
    	long lNextOptimistLock = 1;
    	if(this.idEnumModified){
    	    strSet.append(cFirstTime);
	        strSet.append("ID_ENUM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.fecHorActModified){
    	    strSet.append(cFirstTime);
	        strSet.append("FEC_HOR_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.codUsuarioActModified){
    	    strSet.append(cFirstTime);
	        strSet.append("COD_USUARIO_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.codTipoEnumModified){
    	    strSet.append(cFirstTime);
	        strSet.append("COD_TIPO_ENUM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.codEnumModified){
    	    strSet.append(cFirstTime);
	        strSet.append("COD_ENUM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.desEnumModified){
    	    strSet.append(cFirstTime);
	        strSet.append("DES_ENUM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
    	if(this.onoffModified){
    	    strSet.append(cFirstTime);
	        strSet.append("ONOFF");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate=true;
        }
	    strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        // End column list
        if( hasColumnToUpdate ){
            // optimist lock is the last column
            StringBuffer strSentence = new StringBuffer(63+strSet.length());
            strSentence.append("UPDATE CENBDM_MED_ENUM SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ENUM=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(this.idEnumModified){
                    if(idEnumNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idEnum);
                    iIndex++;
                }
                if(this.fecHorActModified){
                    if(fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(this.codUsuarioActModified){
                    if(codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if(this.codTipoEnumModified){
                    if(codTipoEnumNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codTipoEnum);
                    iIndex++;
                }
                if(this.codEnumModified){
                    if(codEnumNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, codEnum);
                    iIndex++;
                }
                if(this.desEnumModified){
                    if(desEnumNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, desEnum);
                    iIndex++;
                }
                if(this.onoffModified){
                    if(onoffNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, onoff);
                    iIndex++;
                }
                if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idEnum);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_ENUM");
                }
            }
            finally{
                if(psUpdate!=null){
        	    psUpdate.close();
                }
            }
            // setup the next optimist lock
            setOptimistLock(lNextOptimistLock);
            
            // This update was success, the registers are with no modifications
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Delete the instance into the database
     *
     * @param _connection a open JDBC connection
     * @return true when success
     * @throws SQLException when a low level error is occurs
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            // fill the sentence filters by primary values
            ps.setLong(iIndex, idEnum);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            
            if(ps.executeUpdate() == 0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_ENUM");
            }
        }
        finally{
            if(ps!=null){
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }
    
    /**
     * Read a record set from the database through the primary key
     * @param _connection a open JDBC connection
     * @return A class instance populate with the record contents when success
     * @throws SQLException when a low level error is occurs
     */
    public static CenbdmMedEnum read(Connection _connection, long _idEnum) throws SQLException {
        CenbdmMedEnum refCenbdmMedEnum = new CenbdmMedEnum();
        PreparedStatement ps =null;
        int iIndex=1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEnum);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()){
            refCenbdmMedEnum.loadResultSet(rs);
        }
        else refCenbdmMedEnum = null;
        ps.close();
        return refCenbdmMedEnum;
    }
    
    /**
     * Load the instance with the result set contents
     * @param _rs the result set contain the record
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        idEnum = _rs.getLong("ID_ENUM");
        idEnumNull = _rs.wasNull();
    
        if(_rs.getTimestamp("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else fecHorAct = null;
        fecHorActNull = _rs.wasNull();
    
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
    
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
    
        codTipoEnum = _rs.getLong("COD_TIPO_ENUM");
        codTipoEnumNull = _rs.wasNull();
    
        codEnum = _rs.getString("COD_ENUM");
        codEnumNull = _rs.wasNull();
    
        desEnum = _rs.getString("DES_ENUM");
        desEnumNull = _rs.wasNull();
    
        onoff = _rs.getString("ONOFF");
        onoffNull = _rs.wasNull();
    
    
        resetModifiedFlags();
    }
    
    /**
     * Return a list populate with the objects searched by criteria clause
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the records
     * @param _sort parameter to sort the records
     * @return A array with the objects read when success
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MED_ENUM "; //$NON-NLS-1$
        if(_where != null && _where.trim().length()>0) query+= "WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        if(_sort != null && _sort.trim().length()>0) query += " ORDER BY "+_sort+" "; //$NON-NLS-1$ //$NON-NLS-2$
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMedEnumes = new Vector();
        while(ls_rs.next()){
            CenbdmMedEnum myCenbdmMedEnum = new CenbdmMedEnum();
            myCenbdmMedEnum.loadResultSet(ls_rs);
            myCenbdmMedEnumes.addElement(myCenbdmMedEnum);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedEnumes;
    }
    
    /**
     * Return a iterator to a list populate with the objects searched by criteria clause
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the records
     * @param _sort parameter to sort the records
     * @return An iterator over the objects read when success
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MED_ENUM "; //$NON-NLS-1$
        if(_where != null && _where.trim().length()>0) query+= "WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        if(_sort != null && _sort.trim().length()>0) query += " ORDER BY "+_sort+" "; //$NON-NLS-1$ //$NON-NLS-2$
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMedEnumes = new SQLIterator(ls_rs);
        return itCenbdmMedEnumes;
    }
    
    /**
     * Count the number of records fulfill the search condition
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the count records
     * @return the number of records fulfill the search condition
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MED_ENUM "; //$NON-NLS-1$
        if(_where != null && _where.trim().length()>0) query+= "WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /**
     * Sum records through the search criteria
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the sumatory records
     * @param _columnName the column to sum
     * @return the sumatory values
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MED_ENUM "; //$NON-NLS-1$
        if(_where != null && _where.trim().length()>0) query+= "WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * Applies a function through the search criteria, if where is empty
     *  the function will be apply in the total of records
     *
     * @param _connection a open JDBC connection
     * @param _where parameter to filter the records
     * @param _columnName the column the function is applied to
     * @param _function the SQL aggregate function name
     * @return the function values
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_MED_ENUM "; //$NON-NLS-1$
        if(_where != null && _where.trim().length()>0) query+= "WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    public void newId(Connection _connection) throws SQLException{
        setIdEnum( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MED_ENUM", this.getClass().getName(), _connection) );
    }
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId( conn );
        }
        finally{
            if( conn != null ) refPool.freeConnection( conn );
        }
    }
    /**
     * A implementation of a iterator to CenbdmMedEnum objects
     *
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs=null;
        boolean ne=false;
        public SQLIterator(ResultSet _rs)throws java.sql.SQLException{
            rs=_rs;
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException{
            return ne;
        }
        public Object next() throws java.sql.SQLException {
            if( hasNext() ){
                CenbdmMedEnum myCenbdmMedEnum= new CenbdmMedEnum();
                myCenbdmMedEnum.loadResultSet(rs);
                ne = rs.next();
                return (Object)myCenbdmMedEnum;
            }
            throw new NoSuchElementException();
        }
        public void close() throws java.sql.SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }
}
