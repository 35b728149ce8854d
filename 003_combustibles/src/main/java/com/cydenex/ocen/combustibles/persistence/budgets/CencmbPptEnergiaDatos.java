package com.cydenex.ocen.combustibles.persistence.budgets;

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
 * Persistence class for the CENCMB_PPT_ENERGIA_DATOS table.
 */
public class CencmbPptEnergiaDatos{
    /**
     * long inserting sql statement to be used to insert a row into the 
     * CENCMB_PPT_ENERGIA_DATOS table
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_ENERGIA_DATOS(ID_ENERGIA_DATOS,ID_ENERGIA,COD_TIPO_ENERGIA,FECHA,VALOR,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deleting sql statement to be used to erase a row to the 
     * CENCMB_PPT_ENERGIA_DATOS table
     */
    private static final String SQL_DELETE          = "DELETE FROM CENCMB_PPT_ENERGIA_DATOS WHERE ID_ENERGIA_DATOS=? AND OPTIMIST_LOCK=?";
    /**
     * Select sql statement to be used to read a row from the 
     * CENCMB_PPT_ENERGIA_DATOS table
     */
    private static final String SQL_READ            = "SELECT * FROM CENCMB_PPT_ENERGIA_DATOS WHERE ID_ENERGIA_DATOS=?";
    
    /**
     * Atributo binding with the field ID_ENERGIA_DATOS
     */
    private long    idEnergiaDatos;
    private boolean idEnergiaDatosNull     = true;
    private boolean idEnergiaDatosModified = false;
    /**
     * Atributo binding with the field ID_ENERGIA
     */
    private long    idEnergia;
    private boolean idEnergiaNull     = true;
    private boolean idEnergiaModified = false;
    /**
     * Atributo binding with the field COD_TIPO_ENERGIA
     */
    private String  codTipoEnergia;
    private boolean codTipoEnergiaNull     = true;
    private boolean codTipoEnergiaModified = false;
    /**
     * Atributo binding with the field FECHA
     */
    private Date    fecha;
    private boolean fechaNull     = true;
    private boolean fechaModified = false;
    /**
     * Atributo binding with the field VALOR
     */
    private double  valor;
    private boolean valorNull     = true;
    private boolean valorModified = false;
    /**
     * Atributo binding with the field N_USUARIO
     */
    private long    nUsuario;
    private boolean nUsuarioNull     = true;
    private boolean nUsuarioModified = false;
    /**
     * Atributo binding with the field FEC_HOR_ACT
     */
    private Date    fecHorAct;
    private boolean fecHorActNull     = true;
    private boolean fecHorActModified = false;
    /**
     * Atributo binding with the field OPTIMIST_LOCK
     */
    private long    optimistLock;
    private boolean optimistLockNull     = true;
    private boolean optimistLockModified = false;
    
    
    /**
     * Get the value of idEnergiaDatos
     * @return the value of idEnergiaDatos
     */
    public long getIdEnergiaDatos(){
        return idEnergiaDatos;
    }
    
    /**
     * Modify the value of idEnergiaDatos.
     * @param _idEnergiaDatos the new value for idEnergiaDatos
     */
    public void setIdEnergiaDatos(long _idEnergiaDatos){
        idEnergiaDatos     = _idEnergiaDatos;
        idEnergiaDatosModified = true;
        idEnergiaDatosNull     = false;
    } //setter
    
    /**
     * Make the attribute idEnergiaDatos null
     */
    public void setNullIdEnergiaDatos(){
        idEnergiaDatos     = 0l;
        idEnergiaDatosModified = true;
        idEnergiaDatosNull     = true;
    }
    
    /**
     * Returns the sum of the column ID_ENERGIA_DATOS
     * @param _connection the connection to the database
     * @param _where the search criteria
     * @return the addition of the column
     * @throws SQLException
     */
    public static double sumIdEnergiaDatos(Connection _connection, String _where)
            throws SQLException{
        return sumByCriteria(_connection, _where, "ID_ENERGIA_DATOS");
    } //sumIdEnergiaDatos
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullIdEnergiaDatos(){
        return idEnergiaDatosNull;
    } //isNullIdEnergiaDatos
    /**
     * Get the value of idEnergia
     * @return the value of idEnergia
     */
    public long getIdEnergia(){
        return idEnergia;
    }
    
    /**
     * Modify the value of idEnergia.
     * @param _idEnergia the new value for idEnergia
     */
    public void setIdEnergia(long _idEnergia){
        idEnergia     = _idEnergia;
        idEnergiaModified = true;
        idEnergiaNull     = false;
    } //setter
    
    /**
     * Make the attribute idEnergia null
     */
    public void setNullIdEnergia(){
        idEnergia     = 0l;
        idEnergiaModified = true;
        idEnergiaNull     = true;
    }
    
    /**
     * Returns the sum of the column ID_ENERGIA
     * @param _connection the connection to the database
     * @param _where the search criteria
     * @return the addition of the column
     * @throws SQLException
     */
    public static double sumIdEnergia(Connection _connection, String _where)
            throws SQLException{
        return sumByCriteria(_connection, _where, "ID_ENERGIA");
    } //sumIdEnergia
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullIdEnergia(){
        return idEnergiaNull;
    } //isNullIdEnergia
    /**
     * Get the value of codTipoEnergia
     * @return the value of codTipoEnergia
     */
    public String getCodTipoEnergia(){
        if (codTipoEnergia == null)
            return "";
        if (codTipoEnergia.equals("null"))
            return "";
        return codTipoEnergia;
    }
    
    /**
     * Modify the value of codTipoEnergia.
     * @param _codTipoEnergia the new value for codTipoEnergia
     */
    public void setCodTipoEnergia(String _codTipoEnergia){
        codTipoEnergia     = _codTipoEnergia;
        codTipoEnergiaModified = true; 
        codTipoEnergiaNull = (codTipoEnergia == null);
    } //setter
    
    /**
     * Make the attribute codTipoEnergia null
     */
    public void setNullCodTipoEnergia(){
        codTipoEnergia     = null;
        codTipoEnergiaModified = true; 
        codTipoEnergiaNull     = true;
    }
    
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullCodTipoEnergia(){
        return codTipoEnergiaNull;
    } //isNullCodTipoEnergia
    /**
     * Get the value of fecha
     * @return the value of fecha
     */
    public Date getFecha(){
        return fecha;
    }
    
    /**
     * Modify the value of fecha.
     * @param _fecha the new value for fecha
     */
    public void setFecha(Date _fecha){
        fecha          = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true; 
        fechaNull     = (fecha == null);
    } //setter
    /**
     * Modify the value of fecha.
     * This setter supports Date with and without milliseconds.
     * @param _fecha the new value for fecha
     */
    public void setFechaExtended(Date _fecha){
    	fecha         = _fecha;
        fechaModified = true; 
        fechaNull     = (fecha == null);
    } //setter
    
    /**
     * Make the attribute fecha null
     */
    public void setNullFecha(){
        fecha          = null;
        fechaModified = true; 
        fechaNull     = true;
    }
    
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullFecha(){
        return fechaNull;
    } //isNullFecha
    /**
     * Get the value of valor
     * @return the value of valor
     */
    public double getValor(){
        return valor;
    }
    
    /**
     * Modify the value of valor.
     * @param _valor the new value for valor
     */
    public void setValor(double _valor){
        valor     = _valor;
        valorModified = true;
        valorNull     = false;
    } //setter
    
    /**
     * Make the attribute valor null
     */
    public void setNullValor(){
        valor     = 0.0f;
        valorModified = true;
        valorNull     = true;
    }
    
    /**
     * Returns the sum of the column VALOR
     * @param _connection the connection to the database
     * @param _where the search criteria
     * @return the addition of the column
     * @throws SQLException
     */
    public static double sumValor(Connection _connection, String _where)
            throws SQLException{
        return sumByCriteria(_connection, _where, "VALOR");
    } //sumValor
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullValor(){
        return valorNull;
    } //isNullValor
    /**
     * Get the value of nUsuario
     * @return the value of nUsuario
     */
    public long getNUsuario(){
        return nUsuario;
    }
    
    /**
     * Modify the value of nUsuario.
     * @param _nUsuario the new value for nUsuario
     */
    public void setNUsuario(long _nUsuario){
        nUsuario     = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull     = false;
    } //setter
    
    /**
     * Make the attribute nUsuario null
     */
    public void setNullNUsuario(){
        nUsuario     = 0l;
        nUsuarioModified = true;
        nUsuarioNull     = true;
    }
    
    /**
     * Returns the sum of the column N_USUARIO
     * @param _connection the connection to the database
     * @param _where the search criteria
     * @return the addition of the column
     * @throws SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where)
            throws SQLException{
        return sumByCriteria(_connection, _where, "N_USUARIO");
    } //sumNUsuario
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullNUsuario(){
        return nUsuarioNull;
    } //isNullNUsuario
    /**
     * Get the value of fecHorAct
     * @return the value of fecHorAct
     */
    public Date getFecHorAct(){
        return fecHorAct;
    }
    
    /**
     * Modify the value of fecHorAct.
     * @param _fecHorAct the new value for fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct        = _fecHorAct;
        fecHorActModified = true; 
        fecHorActNull     = (fecHorAct == null);
    } //setter
    /**
     * Modify the value of fecHorAct.
     * This setter supports Date with and without milliseconds.
     * @param _fecHorAct the new value for fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct){
    	fecHorAct         = _fecHorAct;
        fecHorActModified = true; 
        fecHorActNull     = (fecHorAct == null);
    } //setter
    
    /**
     * Make the attribute fecHorAct null
     */
    public void setNullFecHorAct(){
        fecHorAct        = null;
        fecHorActModified = true; 
        fecHorActNull     = true;
    }
    
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullFecHorAct(){
        return fecHorActNull;
    } //isNullFecHorAct
    /**
     * Get the value of optimistLock
     * @return the value of optimistLock
     */
    public long getOptimistLock(){
        return optimistLock;
    }
    
    /**
     * Modify the value of optimistLock.
     * @param _optimistLock the new value for optimistLock
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock       = _optimistLock;
        optimistLockModified = true;
        optimistLockNull     = false;
    } //setter
    
    /**
     * Make the attribute optimistLock null
     */
    public void setNullOptimistLock(){
        optimistLock       = 0l;
        optimistLockModified = true;
        optimistLockNull     = true;
    }
    
    /**
     * Returns the sum of the column OPTIMIST_LOCK
     * @param _connection the connection to the database
     * @param _where the search criteria
     * @return the addition of the column
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    } //sumOptimistLock
    
    /**
     * return <code>true</code> if the attribute is null
     * @return <code>true</code> if the attribute is null
     */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    } //isNullOptimistLock
    
    /**
     * Create a copy of this instance, including the id.
     * @return A copy of this instance.
     */
    public CencmbPptEnergiaDatos copy(){
    	CencmbPptEnergiaDatos newObj = new CencmbPptEnergiaDatos();
        if(idEnergiaDatosNull)
        	newObj.setNullIdEnergiaDatos();
    	else
    		newObj.setIdEnergiaDatos(this.getIdEnergiaDatos());
        if(idEnergiaNull)
        	newObj.setNullIdEnergia();
    	else
    		newObj.setIdEnergia(this.getIdEnergia());
        if(codTipoEnergiaNull)
        	newObj.setNullCodTipoEnergia();
    	else
    		newObj.setCodTipoEnergia(this.getCodTipoEnergia());
        if(fechaNull)
        	newObj.setNullFecha();
    	else
    		newObj.setFecha(this.getFecha());
        if(valorNull)
        	newObj.setNullValor();
    	else
    		newObj.setValor(this.getValor());
        if(nUsuarioNull)
        	newObj.setNullNUsuario();
    	else
    		newObj.setNUsuario(this.getNUsuario());
        if(fecHorActNull)
        	newObj.setNullFecHorAct();
    	else
    		newObj.setFecHorAct(this.getFecHorAct());
        if(optimistLockNull)
        	newObj.setNullOptimistLock();
    	else
    		newObj.setOptimistLock(this.getOptimistLock());

        return newObj;
    } //copy
    protected void resetModifiedFlags(){
        idEnergiaDatosModified = false;
        idEnergiaModified = false;
        codTipoEnergiaModified = false;
        fechaModified = false;
        valorModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;

    }
    protected void setModifiedFlags(){
        idEnergiaDatosModified = true;
        idEnergiaModified = true;
        codTipoEnergiaModified = true;
        fechaModified = true;
        valorModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;

    }
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(109);
        StringBuffer strValues = new StringBuffer(24);

        char cFirstTime = ' ';

        if(! fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if(idEnergiaDatosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENERGIA_DATOS");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(idEnergiaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENERGIA");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(codTipoEnergiaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ENERGIA");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(fechaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(valorModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(nUsuarioModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if(fecHorActModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_ENERGIA_DATOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        java.sql.PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idEnergiaDatosModified){
                if(idEnergiaDatosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idEnergiaDatos);
                iIndex++;
            } 
            if(idEnergiaModified){
                if(idEnergiaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idEnergia);
                iIndex++;
            } 
            if(codTipoEnergiaModified){
                if(codTipoEnergiaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,codTipoEnergia);
                iIndex++;
            } 
            if(fechaModified){
                if(fechaNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                iIndex++;
            } 
            if(valorModified){
                if(valorNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,valor);
                iIndex++;
            } 
            if(nUsuarioModified){
                if(nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            } 
            if(fecHorActModified){
                if(fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            } 
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);


            ps.executeUpdate();          
        } finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }//insert
    public boolean insertAll(Connection _connection) throws java.sql.SQLException{
        java.sql.PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idEnergiaDatosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idEnergiaDatos);
            iIndex++;
            if(idEnergiaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idEnergia);
            iIndex++;
            if(codTipoEnergiaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoEnergia);
            iIndex++;
            if(fechaNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
            iIndex++;
            if(valorNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex,valor);
            iIndex++;
            if(nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);


            ps.executeUpdate();          
        } finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
        }//insertAll

    public boolean update(Connection _connection) 
    throws java.sql.SQLException, GcgcCorruptedRegisterException{
        StringBuffer strSet = new StringBuffer(125);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock=1L;

        if(! fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if(idEnergiaDatosModified){
            strSet.append(cFirstTime).append("ID_ENERGIA_DATOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(idEnergiaModified){
            strSet.append(cFirstTime).append("ID_ENERGIA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(codTipoEnergiaModified){
            strSet.append(cFirstTime).append("COD_TIPO_ENERGIA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(fechaModified){
            strSet.append(cFirstTime).append("FECHA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(valorModified){
            strSet.append(cFirstTime).append("VALOR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified){
            strSet.append(cFirstTime).append("N_USUARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified){
            strSet.append(cFirstTime).append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK");            
        strSet.append("=?");


        if(hasColumnToUpdate){

            StringBuffer strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_ENERGIA_DATOS SET ").append(strSet).append(" WHERE ID_ENERGIA_DATOS=? AND OPTIMIST_LOCK=?");
            java.sql.PreparedStatement psUpdate = null;
            int iIndex=1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idEnergiaDatosModified){
                    if(idEnergiaDatosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idEnergiaDatos);
                    iIndex++;
                }
                if(idEnergiaModified){
                    if(idEnergiaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idEnergia);
                    iIndex++;
                }
                if(codTipoEnergiaModified){
                    if(codTipoEnergiaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTipoEnergia);
                    iIndex++;
                }
                if(fechaModified){
                    if(fechaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                    iIndex++;
                }
                if(valorModified){
                    if(valorNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,valor);
                    iIndex++;
                }
                if(nUsuarioModified){
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }
                if(fecHorActModified){
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if(optimistLock<99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock =1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex,idEnergiaDatos);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_DATOS");
            }
            finally{
                if(psUpdate!=null)
                    psUpdate.close();
            }
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
        }//update
        
        public boolean delete(Connection _connection)
        throws java.sql.SQLException, GcgcCorruptedRegisterException{
            java.sql.PreparedStatement ps = null;
            int iIndex=1;
            try {
                ps = _connection.prepareStatement(SQL_DELETE);

                ps.setLong(iIndex,idEnergiaDatos);
                iIndex++;
                ps.setLong(iIndex,optimistLock);
                if(ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_DATOS");
            }
            finally{
                if(ps!=null)
                    ps.close();
            }
            setModifiedFlags();
            return true;
        }//delete
        
        public static CencmbPptEnergiaDatos read(Connection _connection , long _idEnergiaDatos) throws java.sql.SQLException{
            CencmbPptEnergiaDatos refCencmbPptEnergiaDatos = new CencmbPptEnergiaDatos();
            java.sql.PreparedStatement ps = null;
            int iIndex = 1;
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex,_idEnergiaDatos);
            iIndex++;
            java.sql.ResultSet rs = ps.executeQuery();
            if(rs.next()){
                refCencmbPptEnergiaDatos.loadResultSet(rs);
            }
            else refCencmbPptEnergiaDatos = null;
            ps .close();
            return refCencmbPptEnergiaDatos;
        }//read
        
        
        
        public void loadResultSet(ResultSet _rs) 
        throws SQLException{
            idEnergiaDatos = _rs.getLong("ID_ENERGIA_DATOS");
            idEnergiaDatosNull = _rs.wasNull();
            idEnergia = _rs.getLong("ID_ENERGIA");
            idEnergiaNull = _rs.wasNull();
            codTipoEnergia = _rs.getString("COD_TIPO_ENERGIA");
            codTipoEnergiaNull = _rs.wasNull();
            if(_rs.getDate("FECHA")!=null) fecha = new Date(_rs.getDate("FECHA").getTime());
            else fecha = null;
            fechaNull = _rs.wasNull();
            valor = _rs.getDouble("VALOR");
            valorNull = _rs.wasNull();
            nUsuario = _rs.getLong("N_USUARIO");
            nUsuarioNull = _rs.wasNull();
            if(_rs.getDate("FEC_HOR_ACT")!=null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
            else fecHorAct = null;
            fecHorActNull = _rs.wasNull();
            optimistLock = _rs.getLong("OPTIMIST_LOCK");
            optimistLockNull = _rs.wasNull();
            resetModifiedFlags();
        }
        public static Vector search(Connection _connection, String _where, String _sort)throws SQLException{
            String query = "SELECT * FROM CENCMB_PPT_ENERGIA_DATOS ";
            if (_where != null && _where.trim().length()>0)
                query += "WHERE " + _where  + " ";
            if (_sort != null && _sort.trim().length()>0)
                query += " ORDER BY " + _sort  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Vector myCencmbPptEnergiaDatoses = new Vector();
            while(ls_rs.next()){
                CencmbPptEnergiaDatos myCencmbPptEnergiaDatos = new CencmbPptEnergiaDatos();
                myCencmbPptEnergiaDatos.loadResultSet(ls_rs);
                myCencmbPptEnergiaDatoses.addElement(myCencmbPptEnergiaDatos);
            }   
            ls_rs.close();
            myStatement.close();
            return myCencmbPptEnergiaDatoses;
        }//search
        public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)throws SQLException{
            String query = "SELECT * FROM CENCMB_PPT_ENERGIA_DATOS ";
            if (_where != null && _where.trim().length()>0)
                query += "WHERE " + _where  + " ";
            if (_sort != null && _sort.trim().length()>0)
                query += " ORDER BY " + _sort  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ISQLIterator itCencmbPptEnergiaDatoses = new SQLIterator(ls_rs);
            return itCencmbPptEnergiaDatoses;
        }//searchIterator
        public static long countByCriteria(Connection _connection, String _where)throws SQLException{
            String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_ENERGIA_DATOS ";
            if (_where != null && _where.trim().length()>0)
                query += "WHERE " + _where  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
            myStatement.close();
            return ll_recordCount;
        } //countByCriteria
        private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException{
            String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_ENERGIA_DATOS ";
            if (_where != null && _where.trim().length()>0)
                query += "WHERE " + _where  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            double ld_sumatory = ls_rs.getDouble("SUMATORY");
            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
        } //sumByCriteria
        private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
                throws SQLException{
            String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_ENERGIA_DATOS ";
            if (_where != null && _where.trim().length()>0)
                query += "WHERE " + _where  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result = null;
            if (ls_rs.next()){
                obj_result = ls_rs.getObject("CALCULATION");
                if (obj_result instanceof BigDecimal)
                    obj_result = new Double(((BigDecimal)obj_result).doubleValue());
                else
                if (obj_result instanceof Timestamp)
                    obj_result = new Date( ((Timestamp)obj_result).getTime() ); 
            }
            ls_rs.close();
            myStatement.close();
            return obj_result;
        } //functionByCriteria
        public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException{
            return functionByCriteria(_connection, _where, _columnName, "MAX");
        } //max
        public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException{
            return functionByCriteria(_connection, _where, _columnName, "MIN");
        } //min
        public void newId(Connection _connection) throws SQLException{
            setIdEnergiaDatos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_ENERGIA_DATOS",getClass().getName(), _connection));
        }
        
        public void newId() throws SQLException{
            Pool refPool = Pool.getInstance();
            Connection conn = null;
            try{
                conn = refPool.getConnection();
                newId(conn);
            }
            finally{
                if(conn != null)
                    refPool.freeConnection(conn);
            }
        } //newId
        protected static class SQLIterator implements ISQLIterator{
            ResultSet rs;
            boolean ne;
            public SQLIterator(ResultSet _rs) throws SQLException{
                rs = _rs;
                ne = rs.next();
            }
            public boolean hasNext() throws SQLException{
                return ne;
            }
            public Object next() throws SQLException{
                if (hasNext()){
                    CencmbPptEnergiaDatos myCencmbPptEnergiaDatos = new CencmbPptEnergiaDatos();
                    myCencmbPptEnergiaDatos.loadResultSet(rs);
                    ne = rs.next();
                    return myCencmbPptEnergiaDatos;
                }
                else
                    throw new NoSuchElementException();
            }
            public void close() throws SQLException{
                rs.getStatement().close();
                rs.close();
            }
            
        }
}//CencmbPptEnergiaDatos
