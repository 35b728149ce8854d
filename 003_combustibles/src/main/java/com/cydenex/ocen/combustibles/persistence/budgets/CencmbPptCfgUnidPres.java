package com.cydenex.ocen.combustibles.persistence.budgets;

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

/**
 * CRUD de la tabla CENCMB_PPT_CFG_UNID_PRES
 *
 */
public class CencmbPptCfgUnidPres {
    /**
     * query de insert para todas las relaciones de la clase
     */
    private static final String SQL_INSERT_ALL = 
                "INSERT INTO CENCMB_PPT_CFG_UNID_PRES(ID_CFG_UNID_PRESUP,ID_CFG_PRESUP,FLAG_COMPLETO,DES_UNID_PRESUP,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /**
     * query de delete por PK
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENCMB_PPT_CFG_UNID_PRES WHERE ID_CFG_UNID_PRESUP=? AND OPTIMIST_LOCK=?";

    /**
     * query de read por PK
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENCMB_PPT_CFG_UNID_PRES WHERE ID_CFG_UNID_PRESUP=?";

    private long idCfgUnidPresup;
    private boolean idCfgUnidPresupNull = true;
    private boolean idCfgUnidPresupModified = false;
    private long idCfgPresup;
    private boolean idCfgPresupNull = true;
    private boolean idCfgPresupModified = false;
    private boolean flagCompleto;
    private boolean flagCompletoNull = true;
    private boolean flagCompletoModified = false;
    private String desUnidPresup;
    private boolean desUnidPresupNull = true;
    private boolean desUnidPresupModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * obtiene el valor de la columna <code>ID_CFG_UNID_PRESUP</code>.<br>
     */
    public long getIdCfgUnidPresup() {
        return idCfgUnidPresup;
    }

    /**
     * asigna un valor a la columna <code>ID_CFG_UNID_PRESUP</code>.<br>
     * @param _idCfgUnidPresup el valor a asignar a 
     * la columna <code>ID_CFG_UNID_PRESUP</code>.
     */
    public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
        idCfgUnidPresup = _idCfgUnidPresup;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = false;
    }
    
    /**
     * borrar <code>ID_CFG_UNID_PRESUP</code>.<br>
     */
    public void setNullIdCfgUnidPresup() {
        idCfgUnidPresup = 0;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = true;
    }

    /**
     * Obtiene el SUM de ID_CFG_UNID_PRESUP.<br>
     * @param _connection conexion a la base de datos.
     * @param _where criterio para obtener el SUM: Where para la 
     * sentencia SQL.
     * @return sumatoria de ID_CFG_UNID_PRESUP.
     * @exception SQLException (error en base de datos)
     */
    public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
    }
    
    /**
     * indica si la columna <code>ID_CFG_UNID_PRESUP</code> es null.<br>
     */
    public boolean isNullIdCfgUnidPresup() {
        return idCfgUnidPresupNull;
    }

    /**
     * obtiene el valor de la columna <code>ID_CFG_PRESUP</code>.<br>
     */
    public long getIdCfgPresup() {
        return idCfgPresup;
    }

    /**
     * asigna un valor a la columna <code>ID_CFG_PRESUP</code>.<br>
     * @param _idCfgPresup el valor a asignar a 
     * la columna <code>ID_CFG_PRESUP</code>.
     */
    public void setIdCfgPresup(long _idCfgPresup) {
        idCfgPresup = _idCfgPresup;
        idCfgPresupModified = true;
        idCfgPresupNull = false;
    }
    
    /**
     * borrar <code>ID_CFG_PRESUP</code>.<br>
     */
    public void setNullIdCfgPresup() {
        idCfgPresup = 0;
        idCfgPresupModified = true;
        idCfgPresupNull = true;
    }

    /**
     * Obtiene el SUM de ID_CFG_PRESUP.<br>
     * @param _connection conexion a la base de datos.
     * @param _where criterio para obtener el SUM: Where para la 
     * sentencia SQL.
     * @return sumatoria de ID_CFG_PRESUP.
     * @exception SQLException (error en base de datos)
     */
    public static double sumIdCfgPresup(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection, _where, "ID_CFG_PRESUP");
    }
    
    /**
     * indica si la columna <code>ID_CFG_PRESUP</code> es null.<br>
     */
    public boolean isNullIdCfgPresup() {
        return idCfgPresupNull;
    }

    /**
     * obtiene el valor de la columna <code>FLAG_COMPLETO</code>.<br>
     */
    public boolean getFlagCompleto() {
        return flagCompleto;
    }

    /**
     * asigna un valor a la columna <code>FLAG_COMPLETO</code>.<br>
     * @param _flagCompleto el valor a asignar a 
     * la columna <code>FLAG_COMPLETO</code>.
     */
    public void setFlagCompleto(boolean _flagCompleto) {
        flagCompleto = _flagCompleto;
        flagCompletoModified = true;
        flagCompletoNull = false;
    }
    
    /**
     * borrar <code>FLAG_COMPLETO</code>.<br>
     */
    public void setNullFlagCompleto() {
        flagCompleto = false;
        flagCompletoModified = true;
        flagCompletoNull = true;
    }

    /**
     * Obtiene el SUM de FLAG_COMPLETO.<br>
     * @param _connection conexion a la base de datos.
     * @param _where criterio para obtener el SUM: Where para la 
     * sentencia SQL.
     * @return sumatoria de FLAG_COMPLETO.
     * @exception SQLException (error en base de datos)
     */
    public static double sumFlagCompleto(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection, _where, "FLAG_COMPLETO");
    }
    
    /**
     * indica si la columna <code>FLAG_COMPLETO</code> es null.<br>
     */
    public boolean isNullFlagCompleto() {
        return flagCompletoNull;
    }

    /**
     * obtiene el valor de la columna <code>DES_UNID_PRESUP</code>.<br>
     */
    public String getDesUnidPresup() {
    	if (desUnidPresup == null)
    		return "";
    	if (desUnidPresup.equals("null"))
    		return "";
        return desUnidPresup;
    }

    /**
     * asigna un valor a la columna <code>DES_UNID_PRESUP</code>.<br>
     * @param _desUnidPresup el valor a asignar a 
     * la columna <code>DES_UNID_PRESUP</code>.
     */
    public void setDesUnidPresup(String _desUnidPresup) {
        desUnidPresup = _desUnidPresup;
        desUnidPresupModified = true;
        desUnidPresupNull = (desUnidPresup == null);
    }
    
    /**
     * borrar <code>DES_UNID_PRESUP</code>.<br>
     */
    public void setNullDesUnidPresup() {
        desUnidPresup = null;
        desUnidPresupModified = true;
        desUnidPresupNull = true;
    }

    /**
     * indica si la columna <code>DES_UNID_PRESUP</code> es null.<br>
     */
    public boolean isNullDesUnidPresup() {
        return desUnidPresupNull;
    }

    /**
     * obtiene el valor de la columna <code>N_USUARIO</code>.<br>
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * asigna un valor a la columna <code>N_USUARIO</code>.<br>
     * @param _nUsuario el valor a asignar a 
     * la columna <code>N_USUARIO</code>.
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    
    /**
     * borrar <code>N_USUARIO</code>.<br>
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Obtiene el SUM de N_USUARIO.<br>
     * @param _connection conexion a la base de datos.
     * @param _where criterio para obtener el SUM: Where para la 
     * sentencia SQL.
     * @return sumatoria de N_USUARIO.
     * @exception SQLException (error en base de datos)
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    /**
     * indica si la columna <code>N_USUARIO</code> es null.<br>
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * obtiene el valor de la columna <code>FEC_HOR_ACT</code>.<br>
     */
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * asigna un valor a la columna <code>FEC_HOR_ACT</code>.<br>
     * @param _fecHorAct el valor a asignar a 
     * la columna <code>FEC_HOR_ACT</code>.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * asigna un valor a la columna <code>FEC_HOR_ACT</code>.<br>
     * @param _fecHorAct el valor a asignar a 
     * la columna <code>FEC_HOR_ACT</code>.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * borrar <code>FEC_HOR_ACT</code>.<br>
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * indica si la columna <code>FEC_HOR_ACT</code> es null.<br>
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * obtiene el valor de la columna <code>OPTIMIST_LOCK</code>.<br>
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * asigna un valor a la columna <code>OPTIMIST_LOCK</code>.<br>
     * @param _optimistLock el valor a asignar a 
     * la columna <code>OPTIMIST_LOCK</code>.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
     * borrar <code>OPTIMIST_LOCK</code>.<br>
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Obtiene el SUM de OPTIMIST_LOCK.<br>
     * @param _connection conexion a la base de datos.
     * @param _where criterio para obtener el SUM: Where para la 
     * sentencia SQL.
     * @return sumatoria de OPTIMIST_LOCK.
     * @exception SQLException (error en base de datos)
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /**
     * indica si la columna <code>OPTIMIST_LOCK</code> es null.<br>
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
    * realiza una copia de este objeto<br>
    */
    public CencmbPptCfgUnidPres copy() {
        CencmbPptCfgUnidPres newObj = new CencmbPptCfgUnidPres();
        if (idCfgUnidPresupNull) {
            newObj.setNullIdCfgUnidPresup();
        } else {
            newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
        }
        if (idCfgPresupNull) {
            newObj.setNullIdCfgPresup();
        } else {
            newObj.setIdCfgPresup(getIdCfgPresup());
        }
        if (flagCompletoNull) {
            newObj.setNullFlagCompleto();
        } else {
            newObj.setFlagCompleto(getFlagCompleto());
        }
        if (desUnidPresupNull) {
            newObj.setNullDesUnidPresup();
        } else {
            newObj.setDesUnidPresup(getDesUnidPresup());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        }
        else {
            newObj.setFecHorAct(getFecHorAct());   
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * resetea flags de modificación de columnas de la tabla.<br>
     */
    protected void resetModifiedFlags() {
        idCfgUnidPresupModified = false;
        idCfgPresupModified = false;
        flagCompletoModified = false;
        desUnidPresupModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
    }
    
    /**
     * activa flags de modificación de columnas de la tabla.<br>
     */
    protected void setModifiedFlags() {
        idCfgUnidPresupModified = true;
        idCfgPresupModified = true;
        flagCompletoModified = true;
        desUnidPresupModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
    }

    /**
     * inserta este valor en la base de datos.<br>
     * Los valores null son insertados con isNull()=true.<br>
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(113);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (idCfgUnidPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CFG_UNID_PRESUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idCfgPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CFG_PRESUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagCompletoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_COMPLETO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desUnidPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_UNID_PRESUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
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

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        
        StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CFG_UNID_PRES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCfgUnidPresupModified) {
                if (idCfgUnidPresupNull) 
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCfgUnidPresup);            
        
                iIndex++;
            }
            if (idCfgPresupModified) {
                if (idCfgPresupNull) 
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCfgPresup);            
        
                iIndex++;
            }
            if (flagCompletoModified) {
                if (flagCompletoNull) 
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flagCompleto) 
                    ps.setInt(iIndex, 1); 
                else
                    ps.setInt(iIndex, 0);
        
                iIndex++;
            }
            if (desUnidPresupModified) {
                if (desUnidPresupNull) 
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desUnidPresup);

                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) 
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);            
        
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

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
     * inserta este valor en la base de datos.<br>
     * Se insertan todos los campos de la clase.<br>
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {            
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            if (idCfgUnidPresupNull) 
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCfgUnidPresup);            
                        
            iIndex++;
            if (idCfgPresupNull) 
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCfgPresup);            
                        
            iIndex++;
            if (flagCompletoNull) 
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, ((flagCompleto)?1:0));            
                        
            iIndex++;
            if (desUnidPresupNull) 
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desUnidPresup);            
                        
            iIndex++;
            if (nUsuarioNull) 
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);            
                        
            iIndex++;
            if (fecHorActNull) 
                ps.setNull(iIndex, Types.DATE);
            else
            	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
             
             
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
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
     * actualiza la informacion registrada en la base de datos.<br>
     * @exception SQLException (error en base de datos)
     * @exception GcgcCorruptedRegisterException (error de optimistLock).<br>
     * Los valores null son insertados con isNull()=true.<br>
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        boolean hasColumnToUpdate = false;
        StringBuffer strSet = new StringBuffer(127);
        char cFirstTime = ' ';
        long lNextOptimistLock = 1;
        
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        
        if (idCfgUnidPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_UNID_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }
        if (idCfgPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }
        if (flagCompletoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_COMPLETO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }
        if (desUnidPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_UNID_PRESUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate=true; 
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CFG_UNID_PRES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_CFG_UNID_PRESUP");
            strSentence.append("=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCfgUnidPresupModified) {
                    if (idCfgUnidPresupNull) 
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCfgUnidPresup);            
                
                    iIndex++;
                }
                if (idCfgPresupModified) {
                    if (idCfgPresupNull) 
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCfgPresup);            
                
                    iIndex++;
                }
                if (flagCompletoModified) {
                    if (flagCompletoNull) 
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flagCompleto) 
                        psUpdate.setInt(iIndex, 1); 
					else
					    psUpdate.setInt(iIndex, 0);
                
                    iIndex++;
                }
                if (desUnidPresupModified) {
                    if (desUnidPresupNull) 
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desUnidPresup);            
                
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) 
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);            
                
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) 
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                    	psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    
                    iIndex++;
                }

                // incrementa el optimist lock
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock+1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;          
                psUpdate.setLong(iIndex, idCfgUnidPresup);
                iIndex++;          
                psUpdate.setLong(iIndex, optimistLock);
                
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_PPT_CFG_UNID_PRES");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * borra el registro actual en la base de datos.<br>
     * @exception SQLException (error en base de datos)
     * @exception GcgcCorruptedRegisterException (error de optimistLock).<br>
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
            ps.setLong(iIndex, idCfgUnidPresup);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENCMB_PPT_CFG_UNID_PRES");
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
     * busca un registro; para búsquedas por columnas NOT NULL.<br>
     * @param _connection conexion a la base de datos
     * @param _idCfgUnidPresup valor
     * @exception SQLException (error en base de datos)
     * @return el registro buscado; <code>null</code> si no se halla
     */
    public static CencmbPptCfgUnidPres read(Connection _connection, long _idCfgUnidPresup)
        throws SQLException
    {
        CencmbPptCfgUnidPres refCencmbPptCfgUnidPres = new CencmbPptCfgUnidPres();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCfgUnidPresup);
        
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbPptCfgUnidPres.loadResultSet(rs);
        }
        else {
            refCencmbPptCfgUnidPres = null;
        }
        ps.close();
        return refCencmbPptCfgUnidPres;
    }

    /**
     * importa los campos de un registro del ResultSet.<br>
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
        idCfgUnidPresupNull = _rs.wasNull();
        idCfgPresup = _rs.getLong("ID_CFG_PRESUP");
        idCfgPresupNull = _rs.wasNull();
        flagCompleto = _rs.getBoolean("FLAG_COMPLETO");
        flagCompletoNull = _rs.wasNull();
        desUnidPresup = _rs.getString("DES_UNID_PRESUP");
        desUnidPresupNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Obtiene el vector con los objetos CencmbPptCfgUnidPres
     * correspondientes al criterio definido por los
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _sort Criterio de ordenacion.
     * @return resultado de la busqueda.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_CFG_UNID_PRES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Vector myCencmbPptCfgUnidPreses = new Vector();
                
        while (ls_rs.next()) {
            CencmbPptCfgUnidPres myCencmbPptCfgUnidPres = new CencmbPptCfgUnidPres();            
            myCencmbPptCfgUnidPres.loadResultSet(ls_rs);        
            myCencmbPptCfgUnidPreses.addElement(myCencmbPptCfgUnidPres);
        }

        ls_rs.close();
        myStatement.close();
        
        return myCencmbPptCfgUnidPreses;
    }

    /**
     * Obtiene el iterador con los objetos CencmbPptCfgUnidPres
     * correspondientes al criterio definido por los
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _sort Criterio de ordenacion.
     * @return resultado de la busqueda.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
        throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CFG_UNID_PRES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbPptCfgUnidPreses;

        itCencmbPptCfgUnidPreses = new SQLIterator(ls_rs);

        return itCencmbPptCfgUnidPreses;
    }

    /**
     * IteradorBD.<br>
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
            if (hasNext()) {
                CencmbPptCfgUnidPres myCencmbPptCfgUnidPres = new CencmbPptCfgUnidPres();
                       
                myCencmbPptCfgUnidPres.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptCfgUnidPres;
            }
            else {            
                throw new NoSuchElementException();
            }
        }
        
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();            
        }
    }

    /**
     * Obtiene el count definido por los parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @return resultado del count.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_UNID_PRES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    }

    /**
     * Obtiene la sumatoria de un campo numerico definido por los 
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _columnName Nombre de la columna por la cual se va
     * a obtener la sumatoria.
     * @return resultado de la sumatoria.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName 
            + ") AS SUMATORY FROM CENCMB_PPT_CFG_UNID_PRES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }

    /**
     * Obtiene la consulta de una funcion definida por los 
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _columnName Nombre de la columna por la cual se hara
     * la consulta.
     * @param _function Nombre de la funcion (MAX, MIN) a aplicar.
     * @return resultado de la funcion, en los casos que corresponda 
     * y java.sql.Date si es un timestamp.
     */
    private static Object functionByCriteria(Connection _connection, 
                                             String _where, 
                                             String _columnName, 
                                             String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName 
            + ") AS CALCULATION FROM CENCMB_PPT_CFG_UNID_PRES ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(
                    ((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    }

    /**
     * Obtiene el maximo de una columna definida por los 
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _columnName Nombre de la columna para la consulta de max.
     * @return resultado de la consulta de max, java.sql.Date si es un timestamp.
     */
    public static Object maxByCriteria(Connection _connection, String _where, 
                                       String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Obtiene el minimo de una columna definida por los 
     * parametros utilizados.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @param _where Where para la sentencia SQL.
     * @param _columnName Nombre de la columna para la consulta de min.
     * @return resultado de la consulta de min, java.sql.Date si es un timestamp.
     */
    public static Object minByCriteria(Connection _connection, String _where, 
                                       String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtiene un nuevo valor para generar una secuencia en la 
     * base de datos y lo asigna a ID_CFG_UNID_PRESUP.<br>
     *
     * @param _connection Conexion a la base de datos.
     * @exception SQLException fallo el acceso a la base de datos
     */
    public void newId(Connection _connection) throws SQLException {
        setIdCfgUnidPresup(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CFG_UNID_PRES", getClass().getName(), _connection));
    }

    /**
     * Obtiene un nuevo valor para generar una secuencia en la 
     * base de datos y lo asigna a ID_CFG_UNID_PRESUP.<br>
     *
     * @exception SQLException fallo el acceso a la base de datos
     */
    public void newId() throws SQLException {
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

}
