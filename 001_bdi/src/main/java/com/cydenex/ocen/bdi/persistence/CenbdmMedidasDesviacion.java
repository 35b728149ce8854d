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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Object that represents table CENBDM_MEDIDAS_DESVIACION in the database and consumes its CRUD operations
 */
 
public class CenbdmMedidasDesviacion {

    /** Sentence for inserting a CenbdmMedidasDesviacion. INSERT INTO CENBDM_MEDIDAS_DESVIACION(COD_DESVIACION,FEC_HOR_ACT,COD_USUARIO_ACT,DES_DESVIACION,FOR_DESV_DESDE,FOR_DESV_HASTA,DISP_DESV_DESDE,DISP_DESV_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?) */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_DESVIACION(COD_DESVIACION,FEC_HOR_ACT,COD_USUARIO_ACT,DES_DESVIACION,FOR_DESV_DESDE,FOR_DESV_HASTA,DISP_DESV_DESDE,DISP_DESV_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /** Sentence for deleting a CenbdmMedidasDesviacion. DELETE FROM CENBDM_MEDIDAS_DESVIACION WHERE COD_DESVIACION=? AND OPTIMIST_LOCK=? */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_DESVIACION WHERE COD_DESVIACION=? AND OPTIMIST_LOCK=?";

    /** Sentence for reading a CenbdmMedidasDesviacion. SELECT * FROM CENBDM_MEDIDAS_DESVIACION WHERE  COD_DESVIACION=? */
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_DESVIACION WHERE COD_DESVIACION=?";
 		/** COD_DESVIACION field */
	private long codDesviacion;
	private boolean codDesviacionNull = true;
	private boolean codDesviacionModified = false;

 		/** FEC_HOR_ACT field */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

 		/** COD_USUARIO_ACT field */
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

 		/** OPTIMIST_LOCK field */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

 		/** DES_DESVIACION field */
	private String desDesviacion;
	private boolean desDesviacionNull = true;
	private boolean desDesviacionModified = false;

 		/** FOR_DESV_DESDE field */
	private long forDesvDesde;
	private boolean forDesvDesdeNull = true;
	private boolean forDesvDesdeModified = false;

 		/** FOR_DESV_HASTA field */
	private long forDesvHasta;
	private boolean forDesvHastaNull = true;
	private boolean forDesvHastaModified = false;

 		/** DISP_DESV_DESDE field */
	private long dispDesvDesde;
	private boolean dispDesvDesdeNull = true;
	private boolean dispDesvDesdeModified = false;

 		/** DISP_DESV_HASTA field */
	private long dispDesvHasta;
	private boolean dispDesvHastaNull = true;
	private boolean dispDesvHastaModified = false;

    /** Retrieve de value of codDesviacion
     */
    public long getCodDesviacion() {
		return this.codDesviacion;
	}

    /** Set the value codDesviacion
     * @param _codDesviacion value that will go in codDesviacion
     */
    public void setCodDesviacion(long _codDesviacion) {
		this.codDesviacion = _codDesviacion;
		this.codDesviacionModified = true;
        this.codDesviacionNull = false;
	}


    /**
    * Set the column of codDesviacionNull for making it null
    */
	public void setNullCodDesviacion() {
		this.codDesviacion = 0;
		this.codDesviacionModified = true;
		this.codDesviacionNull = true;
	}

    /**
    * Calculate the sum of column codDesviacion
    */
	static public double sumCodDesviacion(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "COD_DESVIACION");
	}
    /** Informs if the column codDesviacion is null*/
	public boolean isNullCodDesviacion(){
		return this.codDesviacionNull;
	}

    /** Retrieve de value of fecHorAct
     */
    public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}

    /** Set the value fecHorAct without its time part
     * @param _fecHorAct value that will go in fecHorAct
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
        this.fecHorActNull = fecHorAct == null;
	}

    /**
    Set the value for the field fecHorAct keeping its time part
    * @param _fecHorAct value that will go in fecHorAct
    */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
        this.fecHorActNull = fecHorAct == null;
	}


    /**
    * Set the column of fecHorActNull for making it null
    */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

    /** Informs if the column fecHorAct is null*/
	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}

    /** Retrieve de value of codUsuarioAct
     */
    public String getCodUsuarioAct() {
    	if(codUsuarioAct == null)
    		return "";
    	if(codUsuarioAct.equals("null"))
    		return "";
		return this.codUsuarioAct;
	}

    /** Set the value codUsuarioAct
     * @param _codUsuarioAct value that will go in codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
        this.codUsuarioActNull = codUsuarioAct == null;
	}


    /**
    * Set the column of codUsuarioActNull for making it null
    */
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

    /** Informs if the column codUsuarioAct is null*/
	public boolean isNullCodUsuarioAct(){
		return this.codUsuarioActNull;
	}

    /** Retrieve de value of optimistLock
     */
    public long getOptimistLock() {
		return this.optimistLock;
	}

    /** Set the value optimistLock
     * @param _optimistLock value that will go in optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
        this.optimistLockNull = false;
	}


    /**
    * Set the column of optimistLockNull for making it null
    */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

    /**
    * Calculate the sum of column optimistLock
    */
	static public double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
    /** Informs if the column optimistLock is null*/
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

    /** Retrieve de value of desDesviacion
     */
    public String getDesDesviacion() {
    	if(desDesviacion == null)
    		return "";
    	if(desDesviacion.equals("null"))
    		return "";
		return this.desDesviacion;
	}

    /** Set the value desDesviacion
     * @param _desDesviacion value that will go in desDesviacion
     */
    public void setDesDesviacion(String _desDesviacion) {
		this.desDesviacion = _desDesviacion;
		this.desDesviacionModified = true;
        this.desDesviacionNull = desDesviacion == null;
	}


    /**
    * Set the column of desDesviacionNull for making it null
    */
	public void setNullDesDesviacion() {
		this.desDesviacion = null;
		this.desDesviacionModified = true;
		this.desDesviacionNull = true;
	}

    /** Informs if the column desDesviacion is null*/
	public boolean isNullDesDesviacion(){
		return this.desDesviacionNull;
	}

    /** Retrieve de value of forDesvDesde
     */
    public long getForDesvDesde() {
		return this.forDesvDesde;
	}

    /** Set the value forDesvDesde
     * @param _forDesvDesde value that will go in forDesvDesde
     */
    public void setForDesvDesde(long _forDesvDesde) {
		this.forDesvDesde = _forDesvDesde;
		this.forDesvDesdeModified = true;
        this.forDesvDesdeNull = false;
	}


    /**
    * Set the column of forDesvDesdeNull for making it null
    */
	public void setNullForDesvDesde() {
		this.forDesvDesde = 0;
		this.forDesvDesdeModified = true;
		this.forDesvDesdeNull = true;
	}

    /**
    * Calculate the sum of column forDesvDesde
    */
	static public double sumForDesvDesde(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "FOR_DESV_DESDE");
	}
    /** Informs if the column forDesvDesde is null*/
	public boolean isNullForDesvDesde(){
		return this.forDesvDesdeNull;
	}

    /** Retrieve de value of forDesvHasta
     */
    public long getForDesvHasta() {
		return this.forDesvHasta;
	}

    /** Set the value forDesvHasta
     * @param _forDesvHasta value that will go in forDesvHasta
     */
    public void setForDesvHasta(long _forDesvHasta) {
		this.forDesvHasta = _forDesvHasta;
		this.forDesvHastaModified = true;
        this.forDesvHastaNull = false;
	}


    /**
    * Set the column of forDesvHastaNull for making it null
    */
	public void setNullForDesvHasta() {
		this.forDesvHasta = 0;
		this.forDesvHastaModified = true;
		this.forDesvHastaNull = true;
	}

    /**
    * Calculate the sum of column forDesvHasta
    */
	static public double sumForDesvHasta(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "FOR_DESV_HASTA");
	}
    /** Informs if the column forDesvHasta is null*/
	public boolean isNullForDesvHasta(){
		return this.forDesvHastaNull;
	}

    /** Retrieve de value of dispDesvDesde
     */
    public long getDispDesvDesde() {
		return this.dispDesvDesde;
	}

    /** Set the value dispDesvDesde
     * @param _dispDesvDesde value that will go in dispDesvDesde
     */
    public void setDispDesvDesde(long _dispDesvDesde) {
		this.dispDesvDesde = _dispDesvDesde;
		this.dispDesvDesdeModified = true;
        this.dispDesvDesdeNull = false;
	}


    /**
    * Set the column of dispDesvDesdeNull for making it null
    */
	public void setNullDispDesvDesde() {
		this.dispDesvDesde = 0;
		this.dispDesvDesdeModified = true;
		this.dispDesvDesdeNull = true;
	}

    /**
    * Calculate the sum of column dispDesvDesde
    */
	static public double sumDispDesvDesde(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "DISP_DESV_DESDE");
	}
    /** Informs if the column dispDesvDesde is null*/
	public boolean isNullDispDesvDesde(){
		return this.dispDesvDesdeNull;
	}

    /** Retrieve de value of dispDesvHasta
     */
    public long getDispDesvHasta() {
		return this.dispDesvHasta;
	}

    /** Set the value dispDesvHasta
     * @param _dispDesvHasta value that will go in dispDesvHasta
     */
    public void setDispDesvHasta(long _dispDesvHasta) {
		this.dispDesvHasta = _dispDesvHasta;
		this.dispDesvHastaModified = true;
        this.dispDesvHastaNull = false;
	}


    /**
    * Set the column of dispDesvHastaNull for making it null
    */
	public void setNullDispDesvHasta() {
		this.dispDesvHasta = 0;
		this.dispDesvHastaModified = true;
		this.dispDesvHastaNull = true;
	}

    /**
    * Calculate the sum of column dispDesvHasta
    */
	static public double sumDispDesvHasta(Connection _connection, String _where)
		throws SQLException {
        
        return sumByCriteria(_connection, _where, "DISP_DESV_HASTA");
	}
    /** Informs if the column dispDesvHasta is null*/
	public boolean isNullDispDesvHasta(){
		return this.dispDesvHastaNull;
	}

	/**
	* Returns a new CenbdmMedidasDesviacion with the values of this one
	*/
	public CenbdmMedidasDesviacion copy() {
		CenbdmMedidasDesviacion newObj = new CenbdmMedidasDesviacion();
		if(codDesviacionNull)
			newObj.setNullCodDesviacion();
		else 
			newObj.setCodDesviacion(this.getCodDesviacion());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else 
			newObj.setFecHorAct(this.getFecHorAct());
		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else 
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else 
			newObj.setOptimistLock(this.getOptimistLock());
		if(desDesviacionNull)
			newObj.setNullDesDesviacion();
		else 
			newObj.setDesDesviacion(this.getDesDesviacion());
		if(forDesvDesdeNull)
			newObj.setNullForDesvDesde();
		else 
			newObj.setForDesvDesde(this.getForDesvDesde());
		if(forDesvHastaNull)
			newObj.setNullForDesvHasta();
		else 
			newObj.setForDesvHasta(this.getForDesvHasta());
		if(dispDesvDesdeNull)
			newObj.setNullDispDesvDesde();
		else 
			newObj.setDispDesvDesde(this.getDispDesvDesde());
		if(dispDesvHastaNull)
			newObj.setNullDispDesvHasta();
		else 
			newObj.setDispDesvHasta(this.getDispDesvHasta());
		return newObj;
	}
    /** Reset the modified flags. This makes this object thinks that it's not modified and won't be saved in database when calling to save*/
    protected void resetModifiedFlags() {
     codDesviacionModified = false;
     fecHorActModified = false;
     codUsuarioActModified = false;
     optimistLockModified = false;
     desDesviacionModified = false;
     forDesvDesdeModified = false;
     forDesvHastaModified = false;
     dispDesvDesdeModified = false;
     dispDesvHastaModified = false;
    }
    
    /** Set the modified flags. This makes this object thinks that it's modified and will be saved in database when calling to save*/
    protected void setModifiedFlags() {
     codDesviacionModified = true;
     fecHorActModified = true;
     codUsuarioActModified = true;
     optimistLockModified = true;
     desDesviacionModified = true;
     forDesvDesdeModified = true;
     forDesvHastaModified = true;
     dispDesvDesdeModified = true;
     dispDesvHastaModified = true;
    }
    
    /** 
    * Insert this object into the database. Will only insert the modified fields plus OPTIMIST_LOCK
    * @param _connection The connection to the database
    * @return boolean true if the execution have been performed ok
    */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(152);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime=' ';
		if(codDesviacionModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_DESVIACION");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(fecHorActModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(codUsuarioActModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(desDesviacionModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("DES_DESVIACION");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(forDesvDesdeModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FOR_DESV_DESDE");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(forDesvHastaModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("FOR_DESV_HASTA");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(dispDesvDesdeModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("DISP_DESV_DESDE");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
     		cFirstTime = ',';
		}
		if(dispDesvHastaModified) {
			strColumns.append(cFirstTime);
            strColumns.append('"');
			strColumns.append("DISP_DESV_HASTA");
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
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDIDAS_DESVIACION(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(codDesviacionModified) {
            if(codDesviacionNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, codDesviacion);
            }
            if(fecHorActModified) {
            if(fecHorActNull)
                ps.setNull(iIndex++,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            if(codUsuarioActModified) {
            if(codUsuarioActNull)
                ps.setNull(iIndex++,java.sql.Types.VARCHAR);
            else ps.setString(iIndex++, codUsuarioAct);
            }
            if(desDesviacionModified) {
            if(desDesviacionNull)
                ps.setNull(iIndex++,java.sql.Types.VARCHAR);
            else ps.setString(iIndex++, desDesviacion);
            }
            if(forDesvDesdeModified) {
            if(forDesvDesdeNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, forDesvDesde);
            }
            if(forDesvHastaModified) {
            if(forDesvHastaNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, forDesvHasta);
            }
            if(dispDesvDesdeModified) {
            if(dispDesvDesdeNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, dispDesvDesde);
            }
            if(dispDesvHastaModified) {
            if(dispDesvHastaNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, dispDesvHasta);
            }
            ps.setLong(iIndex++,1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } 
        finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /** 
    * Insert all the fields of this object into the database, modified or not
    * @param _connection The connection to the database
    * @return boolean true if the execution have been performed ok
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(codDesviacionNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, codDesviacion);
            if(fecHorActNull)
                ps.setNull(iIndex++,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
            if(codUsuarioActNull)
                ps.setNull(iIndex++,java.sql.Types.VARCHAR);
            else ps.setString(iIndex++, codUsuarioAct);
            if(desDesviacionNull)
                ps.setNull(iIndex++,java.sql.Types.VARCHAR);
            else ps.setString(iIndex++, desDesviacion);
            if(forDesvDesdeNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, forDesvDesde);
            if(forDesvHastaNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, forDesvHasta);
            if(dispDesvDesdeNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, dispDesvDesde);
            if(dispDesvHastaNull)
                ps.setNull(iIndex++,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex++, dispDesvHasta);
            ps.setLong(iIndex++,1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /** 
    * Updates the object to the database. After the execution this object will not have any fields modified, even if it has.
    * @param _connection The connection to the database
    * @return boolean always true, also when no modified columns are found
    * @throws SQL exceptions from the server. Also a GcgcCorruptedRegisterException if no rows have been updated
    */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(170);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock = 1L;
        if(codDesviacionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DESVIACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(desDesviacionModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_DESVIACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(forDesvDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FOR_DESV_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(forDesvHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FOR_DESV_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(dispDesvDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("DISP_DESV_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        if(dispDesvHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("DISP_DESV_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(!hasColumnToUpdate)
            return true;
        StringBuffer strSentence = new StringBuffer(80 + strSet.length());
        strSentence.append("UPDATE CENBDM_MEDIDAS_DESVIACION SET ").append(strSet).append(" WHERE COD_DESVIACION=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if(codDesviacionModified) {
            if(codDesviacionNull)
                psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex++, codDesviacion);
            }
            if(fecHorActModified) {
            if(fecHorActNull)
                psUpdate.setNull(iIndex++, java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            if(codUsuarioActModified) {
            if(codUsuarioActNull)
                psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex++, codUsuarioAct);
            }
            if(desDesviacionModified) {
            if(desDesviacionNull)
                psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex++, desDesviacion);
            }
            if(forDesvDesdeModified) {
            if(forDesvDesdeNull)
                psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex++, forDesvDesde);
            }
            if(forDesvHastaModified) {
            if(forDesvHastaNull)
                psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex++, forDesvHasta);
            }
            if(dispDesvDesdeModified) {
            if(dispDesvDesdeNull)
                psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex++, dispDesvDesde);
            }
            if(dispDesvHastaModified) {
            if(dispDesvHastaNull)
                psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex++, dispDesvHasta);
            }
            if(optimistLock < 99 ) 
                lNextOptimistLock = this.optimistLock + 1;
            else
               lNextOptimistLock = 1L;
            psUpdate.setLong(iIndex++, lNextOptimistLock);
            psUpdate.setLong(iIndex++,this.codDesviacion);
            psUpdate.setLong(iIndex++,this.optimistLock);
            
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_DESVIACION");
            }
        }finally{
            if(psUpdate != null) psUpdate.close();
        }
        this.setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    /** 
    * Deletes the object from the database. Afterwards all the fields of this object are marked as modified
    * @param _connection The connection to the database
    */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++,this.codDesviacion);
            ps.setLong(iIndex++,this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_DESVIACION");
            }
        } finally {
            if(ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

	static public CenbdmMedidasDesviacion read(Connection _connection,long _codDesviacion)  throws SQLException {
	    CenbdmMedidasDesviacion refCenbdmMedidasDesviacion = new CenbdmMedidasDesviacion();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _codDesviacion);
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenbdmMedidasDesviacion.loadResultSet(rs);
		else refCenbdmMedidasDesviacion = null;
		ps.close();
	    return refCenbdmMedidasDesviacion;
	}

    /** Load this object with the values of ResultSet */
 	public void loadResultSet(ResultSet _rs) throws SQLException {
 		this.codDesviacion = _rs.getLong("COD_DESVIACION");
		this.codDesviacionNull = _rs.wasNull();
 		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
 			this.fecHorAct = new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
 		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
 		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
 		this.desDesviacion = _rs.getString("DES_DESVIACION");
		this.desDesviacionNull = _rs.wasNull();
 		this.forDesvDesde = _rs.getLong("FOR_DESV_DESDE");
		this.forDesvDesdeNull = _rs.wasNull();
 		this.forDesvHasta = _rs.getLong("FOR_DESV_HASTA");
		this.forDesvHastaNull = _rs.wasNull();
 		this.dispDesvDesde = _rs.getLong("DISP_DESV_DESDE");
		this.dispDesvDesdeNull = _rs.wasNull();
 		this.dispDesvHasta = _rs.getLong("DISP_DESV_HASTA");
		this.dispDesvHastaNull = _rs.wasNull();
	     resetModifiedFlags();
 	}

    /** Returns a Vector of CenbdmMedidasDesviacion which verify the conditions of _where and _sort. NF-SQL sanitation must be programed previously
    *  @param _connection SQL connection with the server
    *  @param _where the where condition as explained in SQL. Use NULL if not needed
    *  @param _sort the ORDER BY of the query, as explained in SQL. Use NULL if not needed
    * @return Vector with the CenbdmMedidasDesviacion found
    * @throws SQL exceptions from the server
    */
 	static public Vector search(Connection _connection,String _where, String _sort)  throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDAS_DESVIACION ";
        if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+ " ";
        if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+ " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector<CenbdmMedidasDesviacion> myCenbdmMedidasDesviaciones = new Vector<CenbdmMedidasDesviacion>();
        while(ls_rs.next()) {
            CenbdmMedidasDesviacion myCenbdmMedidasDesviacion = new CenbdmMedidasDesviacion();
            myCenbdmMedidasDesviacion.loadResultSet(ls_rs);
            myCenbdmMedidasDesviaciones.addElement(myCenbdmMedidasDesviacion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedidasDesviaciones;
    }
    
    /** Returns an iterator of CenbdmMedidasDesviacion which verify the conditions of _where and _sort. NF-SQL sanitation must be programed previously
    *  @param _connection SQL connection with the server
    *  @param _where the where condition as explained in SQL. Use NULL if not needed
    *  @param _sort the ORDER BY of the query, as explained in SQL. Use NULL if not needed
    * @return ISQLIterator over the CenbdmMedidasDesviacion found
    * @throws SQL exceptions from the server
    */
 	static public ISQLIterator searchIterator(Connection _connection,String _where, String _sort)  throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDAS_DESVIACION ";
        if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+ " ";
        if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+ " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMedidasDesviaciones = new SQLIterator(ls_rs);
        return itCenbdmMedidasDesviaciones;
    }

    /**
    * Returns the number of records which verify the conditions of _where. NF-SQL sanitation must be programed previously
    * @param _connection Connection wiht the DB
    * @param _where WHERE condition to apply to the query
    * @return long with the number of records
    */
 	static public long countByCriteria(Connection _connection,String _where)  throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_DESVIACION ";
        if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+ " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
    * Returns the sumatory of the records which verify the conditions of _where. NF-SQL sanitation must be programed previously
    * @param _connection Connection wiht the DB
    * @param _where WHERE condition to apply to the query
    * @param _columnName The name of the column that calculate the sum
    * @return double with the sum of the column
    */
 	static private double sumByCriteria(Connection _connection,String _where,String _columnName)  throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDIDAS_DESVIACION ";
        if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+ " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

 	static private Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function)  throws SQLException {
        String query = "SELECT "+_function + "("+_columnName+") AS CALCULATION FROM CENBDM_MEDIDAS_DESVIACION ";
        if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+ " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            	obj_result = ls_rs.getObject("CALCULATION");
            	if(obj_result instanceof BigDecimal) obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
            	else if(obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * Returns the maximum of a column of the records which verify the conditions of _where. NF-SQL sanitation must be programed previously
    * @param _connection Connection wiht the DB
    * @param _where WHERE condition to apply to the query
    * @param _columnName The name of the column to start the search
    * @return Object with the maximum of the column
    */

 	static public Object maxByCriteria(Connection _connection,String _where,String _columnName)  throws SQLException {
 		return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
    * Returns the minimum of a column of the records which verify the conditions of _where. NF-SQL sanitation must be programed previously
    * @param _connection Connection wiht the DB
    * @param _where WHERE condition to apply to the query
    * @param _columnName The name of the column to start the search
    * @return Object with the minimum of the column
    */

 	static public Object minByCriteria(Connection _connection,String _where,String _columnName)  throws SQLException {
 		return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Set the primary keys with the next values of the sequence.
     * @throws SQLException exceptions from the server
     */
    public void newId(Connection _connection)
    	throws SQLException {
    	this.setCodDesviacion(
    	SequenceGeneratorManager.
    		getInstance().
    			getDefaultGenerator().
    				getSequence("CENBDM_SEQ_MEDIDAS_DESVIACION",this.getClass().getName(),_connection));
    }

    /**
     * Set the primary keys with the next values of the sequence. Will adquire the connection from the connection Pool
     * @throws SQLException exceptions from the server
     */
    public void newId()
    	throws SQLException {
	    Pool refPool=Pool.getInstance();
	    Connection conn = null;
	    try
	    {
	        conn = refPool.getConnection();
	        newId(conn);
	    } finally {
	        if(conn!=null)refPool.freeConnection(conn);
        }
    }

    /** Iterator for large number of CenbdmMedidasDesviacions
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;  // Keeps the ResultSet
        boolean ne;    // Indicates if there are more rows

        /**
         * Creates a new instance of SQLIterator
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs=_rs;
            ne=rs.next();
        }

        /** returns true if there is any element in the iterator.
         */
        public boolean hasNext() throws SQLException{
            return ne;
        }

        /** Returns an Object with the next CenbdmMedidasDesviacion in the iterator.
         */
        public Object next() throws SQLException{
            if(hasNext()) {
                CenbdmMedidasDesviacion myCenbdmMedidasDesviacion = new CenbdmMedidasDesviacion();
                myCenbdmMedidasDesviacion.loadResultSet(rs);
                ne=rs.next();
                return myCenbdmMedidasDesviacion;
            }
            else throw new java.util.NoSuchElementException();
        }

        /** Close the ResultSet and its statement.
         */
        public void close()throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
