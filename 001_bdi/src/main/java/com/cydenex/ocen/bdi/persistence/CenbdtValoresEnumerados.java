package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CenbdtValoresEnumerados {
    public CenbdtValoresEnumerados() {
    }

    
    
    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_VALORES_ENUMERADOS("
            +"ID_ENUMERADO,"
+"COD_ENUMERADO,"
+"VALOR,"
+"FEC_HOR_CREACION,"
+"FEC_HOR_ACT,"
+"COD_USUARIO_ACT,"
+"PROGRAMA_ACT,"
+"OPTIMIST_LOCK"
+") VALUES("
+"?,?,?,?,?,?,?,?"
+")";

    /**
     * SQL SENTENCE: CENBDT_VALORES_ENUMERADOS.DELETE
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDT_VALORES_ENUMERADOS"
        +" WHERE ID_ENUMERADO=?"
          +" AND COD_ENUMERADO=?"
          +" AND OPTIMIST_LOCK=?";

    /**
     * SQL SENTENCE: CENBDT_VALORES_ENUMERADOS.READ
     */
    private final static String SQL_READ = "SELECT * FROM CENBDT_VALORES_ENUMERADOS"
        +" WHERE ID_ENUMERADO=?"
          +" AND COD_ENUMERADO=?";


    /**
     * COLUMN: ID_ENUMERADO
     */
    private long idEnumerado;

    /**
     * COLUMN: ID_ENUMERADO
     */
    private boolean idEnumeradoNull = true;

    /**
     * COLUMN: ID_ENUMERADO
     */
    private boolean idEnumeradoModified = false;
	/**
     * ID para la tabla de valores
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @return long
     */
    public long getIdEnumerado() {
        return idEnumerado;
    }

    /**
     * ID para la tabla de valores
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @param idEnumerado
     */
    public void setIdEnumerado(long _idEnumerado) {
        this.idEnumerado = _idEnumerado;
        this.idEnumeradoModified = true;
        this.idEnumeradoNull = false;
    }

    /**
     * Sets NULL to ID para la tabla de valores
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     */
    public void setNullIdEnumerado() {
        this.idEnumerado = 0;

        this.idEnumeradoModified = true;
        this.idEnumeradoNull = true;
    }

    /**
     * Sum all idEnumerado in database
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @return Sumatory of all idEnumerado values in database
     * @exception SQLException
     */
     public static double sumIdEnumerado(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "ID_ENUMERADO");
    }

    /**
     * Checks if ID para la tabla de valores is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @return true if idEnumerado is NULL
     */
    public boolean isNullIdEnumerado() {
        return idEnumeradoNull;
    }

    /**
     * COLUMN: COD_ENUMERADO
     */
    private String codEnumerado;

    /**
     * COLUMN: COD_ENUMERADO
     */
    private boolean codEnumeradoNull = true;

    /**
     * COLUMN: COD_ENUMERADO
     */
    private boolean codEnumeradoModified = false;
	/**
     * Código del enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return String
     */
    public String getCodEnumerado() {
        if (codEnumerado == null) {
            return "";
        }
        if (codEnumerado.equals("null")) {
            return "";
        }

        return codEnumerado;
    }

    /**
     * Código del enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @param codEnumerado
     */
    public void setCodEnumerado(String _codEnumerado) {
        this.codEnumerado = _codEnumerado;
        this.codEnumeradoModified = true;
        this.codEnumeradoNull = (codEnumerado == null);
    }

    /**
     * Sets NULL to Código del enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     */
    public void setNullCodEnumerado() {
        this.codEnumerado =  null;

        this.codEnumeradoModified = true;
        this.codEnumeradoNull = true;
    }

    /**
     * Checks if Código del enumerado is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return true if codEnumerado is NULL
     */
    public boolean isNullCodEnumerado() {
        return codEnumeradoNull;
    }

    /**
     * COLUMN: VALOR
     */
    private String valor;

    /**
     * COLUMN: VALOR
     */
    private boolean valorNull = true;

    /**
     * COLUMN: VALOR
     */
    private boolean valorModified = false;
	/**
     * Valor de enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return String
     */
    public String getValor() {
        if (valor == null) {
            return "";
        }
        if (valor.equals("null")) {
            return "";
        }

        return valor;
    }

    /**
     * Valor de enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @param valor
     */
    public void setValor(String _valor) {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = (valor == null);
    }

    /**
     * Sets NULL to Valor de enumerado
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     */
    public void setNullValor() {
        this.valor =  null;

        this.valorModified = true;
        this.valorNull = true;
    }

    /**
     * Checks if Valor de enumerado is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return true if valor is NULL
     */
    public boolean isNullValor() {
        return valorNull;
    }

    /**
     * COLUMN: FEC_HOR_CREACION
     */
    private Date fecHorCreacion;

    /**
     * COLUMN: FEC_HOR_CREACION
     */
    private boolean fecHorCreacionNull = true;

    /**
     * COLUMN: FEC_HOR_CREACION
     */
    private boolean fecHorCreacionModified = false;
	/**
     * Fecha/Hora de creación (Inicial).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @return Date
     */
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * Fecha/Hora de creación (Inicial).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @param fecHorCreacion
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);	
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = (fecHorCreacion == null);
    }
    
    /**
     * Fecha/Hora de creación (Inicial).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @param fecHorCreacion
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        this.fecHorCreacion = _fecHorCreacion;
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Sets NULL to Fecha/Hora de creación (Inicial).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     */
    public void setNullFecHorCreacion() {
        this.fecHorCreacion =  null;

        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = true;
    }

    /**
     * Checks if Fecha/Hora de creación (Inicial). is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @return true if fecHorCreacion is NULL
     */
    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    /**
     * COLUMN: FEC_HOR_ACT
     */
    private Date fecHorAct;

    /**
     * COLUMN: FEC_HOR_ACT
     */
    private boolean fecHorActNull = true;

    /**
     * COLUMN: FEC_HOR_ACT
     */
    private boolean fecHorActModified = false;
	/**
     * Fecha/Hora de actualización (Automática).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @return Date
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Fecha/Hora de actualización (Automática).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @param fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);	
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * Fecha/Hora de actualización (Automática).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @param fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;  
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets NULL to Fecha/Hora de actualización (Automática).
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     */
    public void setNullFecHorAct() {
        this.fecHorAct =  null;

        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Checks if Fecha/Hora de actualización (Automática). is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> DATE</i>
     *
     * @return true if fecHorAct is NULL
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * COLUMN: COD_USUARIO_ACT
     */
    private String codUsuarioAct;

    /**
     * COLUMN: COD_USUARIO_ACT
     */
    private boolean codUsuarioActNull = true;

    /**
     * COLUMN: COD_USUARIO_ACT
     */
    private boolean codUsuarioActModified = false;
	/**
     * Usuario que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return String
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }

        return codUsuarioAct;
    }

    /**
     * Usuario que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @param codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Sets NULL to Usuario que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct =  null;

        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    /**
     * Checks if Usuario que crea o actualiza el registro is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return true if codUsuarioAct is NULL
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * COLUMN: PROGRAMA_ACT
     */
    private String programaAct;

    /**
     * COLUMN: PROGRAMA_ACT
     */
    private boolean programaActNull = true;

    /**
     * COLUMN: PROGRAMA_ACT
     */
    private boolean programaActModified = false;
	/**
     * Programa que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return String
     */
    public String getProgramaAct() {
        if (programaAct == null) {
            return "";
        }
        if (programaAct.equals("null")) {
            return "";
        }

        return programaAct;
    }

    /**
     * Programa que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @param programaAct
     */
    public void setProgramaAct(String _programaAct) {
        this.programaAct = _programaAct;
        this.programaActModified = true;
        this.programaActNull = (programaAct == null);
    }

    /**
     * Sets NULL to Programa que crea o actualiza el registro
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     */
    public void setNullProgramaAct() {
        this.programaAct =  null;

        this.programaActModified = true;
        this.programaActNull = true;
    }

    /**
     * Checks if Programa que crea o actualiza el registro is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> VARCHAR2</i>
     *
     * @return true if programaAct is NULL
     */
    public boolean isNullProgramaAct() {
        return programaActNull;
    }

    /**
     * COLUMN: OPTIMIST_LOCK
     */
    private long optimistLock;

    /**
     * COLUMN: OPTIMIST_LOCK
     */
    private boolean optimistLockNull = true;

    /**
     * COLUMN: OPTIMIST_LOCK
     */
    private boolean optimistLockModified = false;
	/**
     * Optimistic Locking column
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @return long
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Optimistic Locking column
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @param optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets NULL to Optimistic Locking column
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;

        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sum all optimistLock in database
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @return Sumatory of all optimistLock values in database
     * @exception SQLException
     */
     public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if Optimistic Locking column is NULL
     *
     * <br><i><b>ORACLE TYPE:</b> NUMBER</i>
     *
     * @return true if optimistLock is NULL
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** Copy object values (including null fields) into a new instance.
     *
     * @return CenbdtValoresEnumerados object copied
     */
    public CenbdtValoresEnumerados copy() {
        CenbdtValoresEnumerados newObj = new CenbdtValoresEnumerados();

        if (idEnumeradoNull)
            newObj.setNullIdEnumerado();

        else
            newObj.setIdEnumerado(getIdEnumerado());

        if (codEnumeradoNull)
            newObj.setNullCodEnumerado();

        else
            newObj.setCodEnumerado(getCodEnumerado());

        if (valorNull)
            newObj.setNullValor();

        else
            newObj.setValor(getValor());

        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();

        else
            newObj.setFecHorCreacionExtended(getFecHorCreacion());

        if (fecHorActNull)
            newObj.setNullFecHorAct();

        else
            newObj.setFecHorActExtended(getFecHorAct());

        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();

        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());

        if (programaActNull)
            newObj.setNullProgramaAct();

        else
            newObj.setProgramaAct(getProgramaAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock();

        else
            newObj.setOptimistLock(getOptimistLock());


        return newObj;
    }

    /**
     * Insert object in database
     *
     * @param _connection Connection to database
     * @return always true; errors are raised as exceptions
     * @exception SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
    	

        StringBuffer strColumns = new StringBuffer(11 * 11);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if (idEnumeradoModified) {
            //COLUMN: ID_ENUMERADO
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENUMERADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEnumeradoModified) {
            //COLUMN: COD_ENUMERADO
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ENUMERADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (valorModified) {
            //COLUMN: VALOR
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorCreacionModified) {
            //COLUMN: FEC_HOR_CREACION
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            //COLUMN: FEC_HOR_ACT
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codUsuarioActModified) {
            //COLUMN: COD_USUARIO_ACT
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (programaActModified) {
            //COLUMN: PROGRAMA_ACT
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        //optimistLock column ALWAYS UPDATED
		//COLUMN: OPTIMIST_LOCK
        strColumns.append(cFirstTime);
		strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
		cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDT_VALORES_ENUMERADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEnumeradoModified) {
            	if (this.idEnumeradoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idEnumerado);
            	iIndex++;
            }
            if (codEnumeradoModified) {
            	if (this.codEnumeradoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codEnumerado);
            	iIndex++;
            }
            if (valorModified) {
            	if (this.valorNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.valor);
            	iIndex++;
            }
            if (fecHorCreacionModified) {
            	if (this.fecHorCreacionNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
            	iIndex++;
            }
            if (fecHorActModified) {
            	if (this.fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            	iIndex++;
            }
            if (codUsuarioActModified) {
            	if (this.codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuarioAct);
            	iIndex++;
            }
            if (programaActModified) {
            	if (this.programaActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.programaAct);
            	iIndex++;
            }

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Insert object in database executing all columns in the Database.
     *
     * @param _connection Connection to database
     * @return always true; errors are raised as exceptions
     * @exception SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
                if (this.idEnumeradoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idEnumerado);
            iIndex++;
                if (this.codEnumeradoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codEnumerado);
            iIndex++;
                if (this.valorNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.valor);
            iIndex++;
                if (this.fecHorCreacionNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
            iIndex++;
                if (this.fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            iIndex++;
                if (this.codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuarioAct);
            iIndex++;
                if (this.programaActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.programaAct);
            iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Update object in database
     *
     * @param _connection Connection to database
     * @return always true; errors are raised as exceptions
     * @exception SQLException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        		StringBuffer strSet = new StringBuffer(11 * 12 +5);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

        if (idEnumeradoModified) {
            //COLUMN: ID_ENUMERADO
            strSet.append(cFirstTime);
			strSet.append("ID_ENUMERADO");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (codEnumeradoModified) {
            //COLUMN: COD_ENUMERADO
            strSet.append(cFirstTime);
			strSet.append("COD_ENUMERADO");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (valorModified) {
            //COLUMN: VALOR
            strSet.append(cFirstTime);
			strSet.append("VALOR");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (fecHorCreacionModified) {
            //COLUMN: FEC_HOR_CREACION
            strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            //COLUMN: FEC_HOR_ACT
            strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            //COLUMN: COD_USUARIO_ACT
            strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (programaActModified) {
            //COLUMN: PROGRAMA_ACT
            strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        //optimistLock column ALWAYS UPDATED
		//COLUMN: OPTIMIST_LOCK
        strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
	    StringBuffer strSentence = new StringBuffer(98 + strSet.length());

	    strSentence.append("UPDATE CENBDT_VALORES_ENUMERADOS SET ");
	    strSentence.append(strSet);
	    strSentence.append(" WHERE ID_ENUMERADO=? AND COD_ENUMERADO=? AND OPTIMIST_LOCK=?");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEnumeradoModified) {
                    if (this.idEnumeradoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idEnumerado);
	            iIndex++;
            }

            if (codEnumeradoModified) {
                    if (this.codEnumeradoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codEnumerado);
	            iIndex++;
            }

            if (valorModified) {
                    if (this.valorNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.valor);
	            iIndex++;
            }

            if (fecHorCreacionModified) {
                    if (this.fecHorCreacionNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
	            iIndex++;
            }

            if (fecHorActModified) {
                    if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	            iIndex++;
            }

            if (codUsuarioActModified) {
                    if (this.codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
	            iIndex++;
            }

            if (programaActModified) {
                    if (this.programaActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.programaAct);
	            iIndex++;
            }

			//NEXT optimistLock VALUE
			if(this.optimistLock < 99)
				lNextOptimistLock = this.optimistLock + 1;
			else
				lNextOptimistLock = 1;

			ps.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			ps.setLong(iIndex, this.idEnumerado);
			iIndex++;
			ps.setString(iIndex, this.codEnumerado);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALORES_ENUMERADOS");

        } finally {
            if (ps != null) {
                ps.close();
            }
        }

		this.setOptimistLock(lNextOptimistLock);
		} // if

        return true;
    }

    /**
     * Delete object in database using <b>exterior</b> key columns.
     *
     * @param _connection Connection to database
     * @return always true; errors are raised as exceptions
     * @exception SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

		ps.setLong(iIndex, this.idEnumerado);
		iIndex++;
        ps.setString(iIndex, this.codEnumerado);
		iIndex++;
        ps.setLong(iIndex, this.optimistLock);

		if(ps.executeUpdate() == 0)
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_VALORES_ENUMERADOS");

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Read object in database using <b>exterior</b> key columns.
     *
     * @param _connection Connection to database
     * @param _idEnumerado Para CENBDT_VALORES_ENUMERADOS
     * @param _codEnumerado Para CENBDT_VALORES_ENUMERADOS
     * @return CenbdtValoresEnumerados object if found in database, <b>null </b> elsewhere.
     * @exception SQLException
     */
    public static CenbdtValoresEnumerados read(Connection _connection,
            long _idEnumerado,
            String _codEnumerado) throws SQLException {
        CenbdtValoresEnumerados refCenbdtValoresEnumerados = new CenbdtValoresEnumerados();

        /*-- SQL SENTENCE --*/
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEnumerado);
        iIndex++;
        ps.setString(iIndex, _codEnumerado);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtValoresEnumerados.loadResultSet(rs);
        } else {
            refCenbdtValoresEnumerados = null;
        }

        ps.close();

        return refCenbdtValoresEnumerados;
    }

    /**
    * Move the ResultSet values to object attributes.
    *
    * @param _rs ResultSet to move.
    * @exception SQLException
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        //LOAD VALUE COLUMN: ID_ENUMERADO
        //ID para la tabla de valores
        idEnumerado = _rs.getLong("ID_ENUMERADO");
        idEnumeradoNull = _rs.wasNull();

        //LOAD VALUE COLUMN: COD_ENUMERADO
        //Código del enumerado
        codEnumerado = _rs.getString("COD_ENUMERADO");
        codEnumeradoNull = _rs.wasNull();

        //LOAD VALUE COLUMN: VALOR
        //Valor de enumerado
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();

        //LOAD VALUE COLUMN: FEC_HOR_CREACION
        //Fecha/Hora de creación. (Inicial). ;
        if(_rs.getTimestamp("FEC_HOR_CREACION")!=null){
        	fecHorCreacion = new Date(_rs.getTimestamp(
                        "FEC_HOR_CREACION").getTime());
        }else{
        	fecHorCreacion = null;
        }              
        fecHorCreacionNull = _rs.wasNull();

        //LOAD VALUE COLUMN: FEC_HOR_ACT
        //Fecha / Hora de ACCION (Auditoria). ;
        if(_rs.getTimestamp("FEC_HOR_ACT")!=null){
        	fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT")
                    .getTime());
        }else{
        	fecHorAct = null;	
        }        
        fecHorActNull = _rs.wasNull();

        //LOAD VALUE COLUMN: COD_USUARIO_ACT
        //Última empleado que actuó en el registro (Auditoria). ;
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        //LOAD VALUE COLUMN: PROGRAMA_ACT
        //Último programa que actuó en el registro (Auditoria). ;
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();

        //LOAD VALUE COLUMN: OPTIMIST_LOCK
        //Contador para optimistic locking. :;
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
    }

	/**
	 * Return a Vector of CenbdtValoresEnumerados elements from database by where
	 * and by order conditions
	 *
	 * @param _connection Connection to database
     * @param _where SQL String sentence
     * @param _sort SQL String sentence to order
     * @return Vector of CenbdtValoresEnumerados elements
     * @exception SQLException
     */
    public static Vector search(Connection _connection,
                                String _where, String _sort) throws SQLException {
        //SQL SENTENCE
        String query = "SELECT * FROM CENBDT_VALORES_ENUMERADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";

        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtValoresEnumeradoses = new Vector();

        CenbdtValoresEnumerados myCenbdtValoresEnumerados;

        while (ls_rs.next()) {
            myCenbdtValoresEnumerados = new CenbdtValoresEnumerados();
            myCenbdtValoresEnumerados.loadResultSet(ls_rs);

            myCenbdtValoresEnumeradoses.addElement(myCenbdtValoresEnumerados);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtValoresEnumeradoses;
    }

    /**
     * Return elements count in database by where conditions
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @return elements count in database
     * @exception SQLException
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        //SQL SENTENCE
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_VALORES_ENUMERADOS ";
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
     * Sum one column in database
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @param _columnName Column name
     * @return Sumatory value
     * @exception SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                String _columnName) throws SQLException {
        //SQL SENTENCE
        String query = "SELECT SUM(" + _columnName +
                       ") AS SUMATORY FROM CENBDT_VALORES_ENUMERADOS ";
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
     * Returns object based in function.
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @param _columnName Column name
     * @param _function Function name.
     * @return Value of function
     * @exception SQLException
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws
            SQLException {
        //SQL SENTENCE
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENBDT_VALORES_ENUMERADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new java.lang.Double( ( (java.math.BigDecimal)
                        obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date( ( (java.sql.Timestamp)
                        obj_result).
                        getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns maximum value of one column in database.<br>
     * If the column type is a date, return java.sql.Date type,<br>
     * for numeric columns return a java.lang.Double type.
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @param _columnName Column name
     * @return Maximum value of column conditionate
     * @exception SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns minimum value of one column in database.<br>
     * If column type is a date, return java.sql.Date type,<br>
     * for numeric columns return a java.lang.Double type.
     *
     * @param _connection Connection to database
     * @param _where SQL String sentence
     * @param _columnName Column name
     * @return Minimum value of column
     * @exception SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {

    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
	try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_VALORES_ENUMERADOS.NEXTVAL FROM DUAL");

            if ( rs.next() )
                	this.setIdEnumerado( rs.getLong(1) );

            rs.close();
			} finally {
            if (st != null) {
                st.close();
        }
    }

	}

    public void newId() throws SQLException {

  		Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
        	conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null)
				refPool.freeConnection(conn);
            }
        }

}
