package com.cydenex.ocen.man.maint_exec.persistence;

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
 * This class maps the database table CENMAN_EM_PETICIONES_GEN.
 */
public class CenmanEmPeticionesGen
{
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PETICIONES_GEN(ID_PETICION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_ALTA,FEC_TRATADA,ID_RESPONSABLE,DES_CONDIC_GEN,COD_FISICO,COD_FUNCIONAL,FLG_DEPENDIENT,COD_AGRUPACION,COD_GRUPO_TEC,COD_GRUPO_REL,FEC_PROX_GEN_D,FEC_PROX_GEN_H,COD_ACCION_MTO,NUM_TAREA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PETICIONES_GEN WHERE ID_PETICION=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PETICIONES_GEN WHERE ID_PETICION=?";

    private long idPeticion;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private Date fecAlta;
    private Date fecTratada;
    private long idResponsable;
    private String desCondicGen;
    private String codFisico;
    private String codFuncional;
    private boolean flgDependient;
    private String codAgrupacion;
    private String codGrupoTec;
    private String codGrupoRel;
    private Date fecProxGenD;
    private Date fecProxGenH;
    private String codAccionMto;
    private long numTarea;

    private int nullFlags = (int) 0xffffffff;
    private int modFlags = 0;

    public CenmanEmPeticionesGen()
    {
    }

    
    public long getIdPeticion()
    {
        return idPeticion;
    }

    
    public void setIdPeticion(long _idPeticion)
    {
        idPeticion = _idPeticion;
        modFlags |= (1<<0);
        nullFlags&=~(1<<0);
    }
    
    
    public void setNullIdPeticion()
    {
        idPeticion = 0;
        modFlags |= (1<<0);
        nullFlags|=(1<<0);
    }
    
    
    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @return Sum of the values of the column.
     */
    public static double sumIdPeticion( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_PETICION" );
    }
    
    
    public boolean isNullIdPeticion()
    {
        return (nullFlags&(1<<0))!=0;
    }

    
    public Date getCreateDate()
    {
        return createDate;
    }

    
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        modFlags |= (1<<1);
        nullFlags = createDate==null?nullFlags|(1<<1):nullFlags&~(1<<1);
    }
    
    
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        modFlags |= (1<<1);
        nullFlags = createDate==null?nullFlags|(1<<1):nullFlags&~(1<<1);
    }
    
    
    public void setNullCreateDate()
    {
        createDate = null;
        modFlags |=(1<<1);
        nullFlags|=(1<<1);
    }
    
    
    public boolean isNullCreateDate()
    {
        return (nullFlags&(1<<1))!=0;
    }

    
    public Date getUpdateDate()
    {
        return updateDate;
    }

    
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        modFlags |= (1<<2);
        nullFlags = updateDate==null?nullFlags|(1<<2):nullFlags&~(1<<2);
    }
    
    
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        modFlags |= (1<<2);
        nullFlags = updateDate==null?nullFlags|(1<<2):nullFlags&~(1<<2);
    }
    
    
    public void setNullUpdateDate()
    {
        updateDate = null;
        modFlags |=(1<<2);
        nullFlags|=(1<<2);
    }
    
    
    public boolean isNullUpdateDate()
    {
        return (nullFlags&(1<<2))!=0;
    }

    
    public String getUpdateUser()
    {
        if( this.updateUser == null ) return "";
        if( this.updateUser.equals("null") ) return "";
        return updateUser;
    }

    
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        modFlags |= (1<<3);
        nullFlags = updateUser==null?nullFlags|(1<<3):nullFlags&~(1<<3);
    }
    
    
    public void setNullUpdateUser()
    {
        updateUser = null;
        modFlags |=(1<<3);
        nullFlags|=(1<<3);
    }
    
    
    public boolean isNullUpdateUser()
    {
        return (nullFlags&(1<<3))!=0;
    }

    
    public String getUpdateProgram()
    {
        if( this.updateProgram == null ) return "";
        if( this.updateProgram.equals("null") ) return "";
        return updateProgram;
    }

    
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        modFlags |= (1<<4);
        nullFlags = updateProgram==null?nullFlags|(1<<4):nullFlags&~(1<<4);
    }
    
    
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        modFlags |=(1<<4);
        nullFlags|=(1<<4);
    }
    
    
    public boolean isNullUpdateProgram()
    {
        return (nullFlags&(1<<4))!=0;
    }

    
    public long getOptimistLock()
    {
        return optimistLock;
    }

    
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        modFlags |= (1<<5);
        nullFlags&=~(1<<5);
    }
    
    
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        modFlags |= (1<<5);
        nullFlags|=(1<<5);
    }
    
    
    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @return Sum of the values of the column.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    
    
    public boolean isNullOptimistLock()
    {
        return (nullFlags&(1<<5))!=0;
    }

    
    public Date getFecAlta()
    {
        return fecAlta;
    }

    
    public void setFecAlta(Date _fecAlta)
    {
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        modFlags |= (1<<6);
        nullFlags = fecAlta==null?nullFlags|(1<<6):nullFlags&~(1<<6);
    }
    
    
    public void setFecAltaExtended(Date _fecAlta)
    {
        fecAlta = _fecAlta;
        modFlags |= (1<<6);
        nullFlags = fecAlta==null?nullFlags|(1<<6):nullFlags&~(1<<6);
    }
    
    
    public void setNullFecAlta()
    {
        fecAlta = null;
        modFlags |=(1<<6);
        nullFlags|=(1<<6);
    }
    
    
    public boolean isNullFecAlta()
    {
        return (nullFlags&(1<<6))!=0;
    }

    
    public Date getFecTratada()
    {
        return fecTratada;
    }

    
    public void setFecTratada(Date _fecTratada)
    {
        fecTratada = SQLLanguageHelper.simpleDateWithoutTime(_fecTratada);
        modFlags |= (1<<7);
        nullFlags = fecTratada==null?nullFlags|(1<<7):nullFlags&~(1<<7);
    }
    
    
    public void setFecTratadaExtended(Date _fecTratada)
    {
        fecTratada = _fecTratada;
        modFlags |= (1<<7);
        nullFlags = fecTratada==null?nullFlags|(1<<7):nullFlags&~(1<<7);
    }
    
    
    public void setNullFecTratada()
    {
        fecTratada = null;
        modFlags |=(1<<7);
        nullFlags|=(1<<7);
    }
    
    
    public boolean isNullFecTratada()
    {
        return (nullFlags&(1<<7))!=0;
    }

    
    public long getIdResponsable()
    {
        return idResponsable;
    }

    
    public void setIdResponsable(long _idResponsable)
    {
        idResponsable = _idResponsable;
        modFlags |= (1<<8);
        nullFlags&=~(1<<8);
    }
    
    
    public void setNullIdResponsable()
    {
        idResponsable = 0;
        modFlags |= (1<<8);
        nullFlags|=(1<<8);
    }
    
    
    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @return Sum of the values of the column.
     */
    public static double sumIdResponsable( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_RESPONSABLE" );
    }
    
    
    public boolean isNullIdResponsable()
    {
        return (nullFlags&(1<<8))!=0;
    }

    
    public String getDesCondicGen()
    {
        if( this.desCondicGen == null ) return "";
        if( this.desCondicGen.equals("null") ) return "";
        return desCondicGen;
    }

    
    public void setDesCondicGen(String _desCondicGen)
    {
        desCondicGen = _desCondicGen;
        modFlags |= (1<<9);
        nullFlags = desCondicGen==null?nullFlags|(1<<9):nullFlags&~(1<<9);
    }
    
    
    public void setNullDesCondicGen()
    {
        desCondicGen = null;
        modFlags |=(1<<9);
        nullFlags|=(1<<9);
    }
    
    
    public boolean isNullDesCondicGen()
    {
        return (nullFlags&(1<<9))!=0;
    }

    
    public String getCodFisico()
    {
        if( this.codFisico == null ) return "";
        if( this.codFisico.equals("null") ) return "";
        return codFisico;
    }

    
    public void setCodFisico(String _codFisico)
    {
        codFisico = _codFisico;
        modFlags |= (1<<10);
        nullFlags = codFisico==null?nullFlags|(1<<10):nullFlags&~(1<<10);
    }
    
    
    public void setNullCodFisico()
    {
        codFisico = null;
        modFlags |=(1<<10);
        nullFlags|=(1<<10);
    }
    
    
    public boolean isNullCodFisico()
    {
        return (nullFlags&(1<<10))!=0;
    }

    
    public String getCodFuncional()
    {
        if( this.codFuncional == null ) return "";
        if( this.codFuncional.equals("null") ) return "";
        return codFuncional;
    }

    
    public void setCodFuncional(String _codFuncional)
    {
        codFuncional = _codFuncional;
        modFlags |= (1<<11);
        nullFlags = codFuncional==null?nullFlags|(1<<11):nullFlags&~(1<<11);
    }
    
    
    public void setNullCodFuncional()
    {
        codFuncional = null;
        modFlags |=(1<<11);
        nullFlags|=(1<<11);
    }
    
    
    public boolean isNullCodFuncional()
    {
        return (nullFlags&(1<<11))!=0;
    }

    
    public boolean getFlgDependient()
    {
        return flgDependient;
    }

    
    public void setFlgDependient(boolean _flgDependient)
    {
        flgDependient = _flgDependient;
        modFlags |= (1<<12);
        nullFlags&=~(1<<12);
    }
    
    
    public void setNullFlgDependient()
    {
        flgDependient = false;
        modFlags |= (1<<12);
        nullFlags|=(1<<12);
    }
    
    
    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @return Sum of the values of the column.
     */
    public static double sumFlgDependient( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "FLG_DEPENDIENT" );
    }
    
    
    public boolean isNullFlgDependient()
    {
        return (nullFlags&(1<<12))!=0;
    }

    
    public String getCodAgrupacion()
    {
        if( this.codAgrupacion == null ) return "";
        if( this.codAgrupacion.equals("null") ) return "";
        return codAgrupacion;
    }

    
    public void setCodAgrupacion(String _codAgrupacion)
    {
        codAgrupacion = _codAgrupacion;
        modFlags |= (1<<13);
        nullFlags = codAgrupacion==null?nullFlags|(1<<13):nullFlags&~(1<<13);
    }
    
    
    public void setNullCodAgrupacion()
    {
        codAgrupacion = null;
        modFlags |=(1<<13);
        nullFlags|=(1<<13);
    }
    
    
    public boolean isNullCodAgrupacion()
    {
        return (nullFlags&(1<<13))!=0;
    }

    
    public String getCodGrupoTec()
    {
        if( this.codGrupoTec == null ) return "";
        if( this.codGrupoTec.equals("null") ) return "";
        return codGrupoTec;
    }

    
    public void setCodGrupoTec(String _codGrupoTec)
    {
        codGrupoTec = _codGrupoTec;
        modFlags |= (1<<14);
        nullFlags = codGrupoTec==null?nullFlags|(1<<14):nullFlags&~(1<<14);
    }
    
    
    public void setNullCodGrupoTec()
    {
        codGrupoTec = null;
        modFlags |=(1<<14);
        nullFlags|=(1<<14);
    }
    
    
    public boolean isNullCodGrupoTec()
    {
        return (nullFlags&(1<<14))!=0;
    }

    
    public String getCodGrupoRel()
    {
        if( this.codGrupoRel == null ) return "";
        if( this.codGrupoRel.equals("null") ) return "";
        return codGrupoRel;
    }

    
    public void setCodGrupoRel(String _codGrupoRel)
    {
        codGrupoRel = _codGrupoRel;
        modFlags |= (1<<15);
        nullFlags = codGrupoRel==null?nullFlags|(1<<15):nullFlags&~(1<<15);
    }
    
    
    public void setNullCodGrupoRel()
    {
        codGrupoRel = null;
        modFlags |=(1<<15);
        nullFlags|=(1<<15);
    }
    
    
    public boolean isNullCodGrupoRel()
    {
        return (nullFlags&(1<<15))!=0;
    }

    
    public Date getFecProxGenD()
    {
        return fecProxGenD;
    }

    
    public void setFecProxGenD(Date _fecProxGenD)
    {
        fecProxGenD = SQLLanguageHelper.simpleDateWithoutTime(_fecProxGenD);
        modFlags |= (1<<16);
        nullFlags = fecProxGenD==null?nullFlags|(1<<16):nullFlags&~(1<<16);
    }
    
    
    public void setFecProxGenDExtended(Date _fecProxGenD)
    {
        fecProxGenD = _fecProxGenD;
        modFlags |= (1<<16);
        nullFlags = fecProxGenD==null?nullFlags|(1<<16):nullFlags&~(1<<16);
    }
    
    
    public void setNullFecProxGenD()
    {
        fecProxGenD = null;
        modFlags |=(1<<16);
        nullFlags|=(1<<16);
    }
    
    
    public boolean isNullFecProxGenD()
    {
        return (nullFlags&(1<<16))!=0;
    }

    
    public Date getFecProxGenH()
    {
        return fecProxGenH;
    }

    
    public void setFecProxGenH(Date _fecProxGenH)
    {
        fecProxGenH = SQLLanguageHelper.simpleDateWithoutTime(_fecProxGenH);
        modFlags |= (1<<17);
        nullFlags = fecProxGenH==null?nullFlags|(1<<17):nullFlags&~(1<<17);
    }
    
    
    public void setFecProxGenHExtended(Date _fecProxGenH)
    {
        fecProxGenH = _fecProxGenH;
        modFlags |= (1<<17);
        nullFlags = fecProxGenH==null?nullFlags|(1<<17):nullFlags&~(1<<17);
    }
    
    
    public void setNullFecProxGenH()
    {
        fecProxGenH = null;
        modFlags |=(1<<17);
        nullFlags|=(1<<17);
    }
    
    
    public boolean isNullFecProxGenH()
    {
        return (nullFlags&(1<<17))!=0;
    }

    
    public String getCodAccionMto()
    {
        if( this.codAccionMto == null ) return "";
        if( this.codAccionMto.equals("null") ) return "";
        return codAccionMto;
    }

    
    public void setCodAccionMto(String _codAccionMto)
    {
        codAccionMto = _codAccionMto;
        modFlags |= (1<<18);
        nullFlags = codAccionMto==null?nullFlags|(1<<18):nullFlags&~(1<<18);
    }
    
    
    public void setNullCodAccionMto()
    {
        codAccionMto = null;
        modFlags |=(1<<18);
        nullFlags|=(1<<18);
    }
    
    
    public boolean isNullCodAccionMto()
    {
        return (nullFlags&(1<<18))!=0;
    }

    
    public long getNumTarea()
    {
        return numTarea;
    }

    
    public void setNumTarea(long _numTarea)
    {
        numTarea = _numTarea;
        modFlags |= (1<<19);
        nullFlags&=~(1<<19);
    }
    
    
    public void setNullNumTarea()
    {
        numTarea = 0;
        modFlags |= (1<<19);
        nullFlags|=(1<<19);
    }
    
    
    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @return Sum of the values of the column.
     */
    public static double sumNumTarea( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "NUM_TAREA" );
    }
    
    
    public boolean isNullNumTarea()
    {
        return (nullFlags&(1<<19))!=0;
    }

    /**
     * This method creates a copy of this object.
     * @return Copy of this instance.
     */
     public CenmanEmPeticionesGen copy()
    {
        CenmanEmPeticionesGen newObj = new CenmanEmPeticionesGen();

        if( (nullFlags&(1<<0))!=0 )
            newObj.setNullIdPeticion();
        else newObj.setIdPeticion( getIdPeticion() );
        if( (nullFlags&(1<<1))!=0 )
            newObj.setNullCreateDate();
        else newObj.setCreateDate( getCreateDate() );
        if( (nullFlags&(1<<2))!=0 )
            newObj.setNullUpdateDate();
        else newObj.setUpdateDate( getUpdateDate() );
        if( (nullFlags&(1<<3))!=0 )
            newObj.setNullUpdateUser();
        else newObj.setUpdateUser( getUpdateUser() );
        if( (nullFlags&(1<<4))!=0 )
            newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram( getUpdateProgram() );
        if( (nullFlags&(1<<5))!=0 )
            newObj.setNullOptimistLock();
        else newObj.setOptimistLock( getOptimistLock() );
        if( (nullFlags&(1<<6))!=0 )
            newObj.setNullFecAlta();
        else newObj.setFecAlta( getFecAlta() );
        if( (nullFlags&(1<<7))!=0 )
            newObj.setNullFecTratada();
        else newObj.setFecTratada( getFecTratada() );
        if( (nullFlags&(1<<8))!=0 )
            newObj.setNullIdResponsable();
        else newObj.setIdResponsable( getIdResponsable() );
        if( (nullFlags&(1<<9))!=0 )
            newObj.setNullDesCondicGen();
        else newObj.setDesCondicGen( getDesCondicGen() );
        if( (nullFlags&(1<<10))!=0 )
            newObj.setNullCodFisico();
        else newObj.setCodFisico( getCodFisico() );
        if( (nullFlags&(1<<11))!=0 )
            newObj.setNullCodFuncional();
        else newObj.setCodFuncional( getCodFuncional() );
        if( (nullFlags&(1<<12))!=0 )
            newObj.setNullFlgDependient();
        else newObj.setFlgDependient( getFlgDependient() );
        if( (nullFlags&(1<<13))!=0 )
            newObj.setNullCodAgrupacion();
        else newObj.setCodAgrupacion( getCodAgrupacion() );
        if( (nullFlags&(1<<14))!=0 )
            newObj.setNullCodGrupoTec();
        else newObj.setCodGrupoTec( getCodGrupoTec() );
        if( (nullFlags&(1<<15))!=0 )
            newObj.setNullCodGrupoRel();
        else newObj.setCodGrupoRel( getCodGrupoRel() );
        if( (nullFlags&(1<<16))!=0 )
            newObj.setNullFecProxGenD();
        else newObj.setFecProxGenD( getFecProxGenD() );
        if( (nullFlags&(1<<17))!=0 )
            newObj.setNullFecProxGenH();
        else newObj.setFecProxGenH( getFecProxGenH() );
        if( (nullFlags&(1<<18))!=0 )
            newObj.setNullCodAccionMto();
        else newObj.setCodAccionMto( getCodAccionMto() );
        if( (nullFlags&(1<<19))!=0 )
            newObj.setNullNumTarea();
        else newObj.setNumTarea( getNumTarea() );

        return newObj;
    }

    protected void resetModifiedFlags()
    {
        modFlags&=~(1<<0);
        modFlags&=~(1<<1);
        modFlags&=~(1<<2);
        modFlags&=~(1<<3);
        modFlags&=~(1<<4);
        modFlags&=~(1<<5);
        modFlags&=~(1<<6);
        modFlags&=~(1<<7);
        modFlags&=~(1<<8);
        modFlags&=~(1<<9);
        modFlags&=~(1<<10);
        modFlags&=~(1<<11);
        modFlags&=~(1<<12);
        modFlags&=~(1<<13);
        modFlags&=~(1<<14);
        modFlags&=~(1<<15);
        modFlags&=~(1<<16);
        modFlags&=~(1<<17);
        modFlags&=~(1<<18);
        modFlags&=~(1<<19);
    }

    protected void setModifiedFlags()
    {
        modFlags|=(1<<0);
        modFlags|=(1<<1);
        modFlags|=(1<<2);
        modFlags|=(1<<3);
        modFlags|=(1<<4);
        modFlags|=(1<<5);
        modFlags|=(1<<6);
        modFlags|=(1<<7);
        modFlags|=(1<<8);
        modFlags|=(1<<9);
        modFlags|=(1<<10);
        modFlags|=(1<<11);
        modFlags|=(1<<12);
        modFlags|=(1<<13);
        modFlags|=(1<<14);
        modFlags|=(1<<15);
        modFlags|=(1<<16);
        modFlags|=(1<<17);
        modFlags|=(1<<18);
        modFlags|=(1<<19);
    }

    /**
     * This method inserts the modified fields of the object. The optimistic lock
     * is initialized to 1 on insert.
     *
     * @param _connection Connection to the database.
     * @return True if all goes OK.
     * @exception SQLException In case of database error.
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(306);
        StringBuffer strValues  = new StringBuffer(60);
        char     cFirstTime = ' ';

        // This code builds the columns and values clausules of the sql sentence.
        //-- Add id to the sentence.
        if( (modFlags&(1<<0))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("ID_PETICION").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add createDate to the sentence.
        if( (modFlags&(1<<1))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add updateDate to the sentence.
        if( (modFlags&(1<<2))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add updateUser to the sentence.
        if( (modFlags&(1<<3))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add updateProgram to the sentence.
        if( (modFlags&(1<<4))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add fecAlta to the sentence.
        if( (modFlags&(1<<6))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("FEC_ALTA").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add fecTratada to the sentence.
        if( (modFlags&(1<<7))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("FEC_TRATADA").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add idResponsable to the sentence.
        if( (modFlags&(1<<8))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("ID_RESPONSABLE").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add desCondicGen to the sentence.
        if( (modFlags&(1<<9))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("DES_CONDIC_GEN").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codFisico to the sentence.
        if( (modFlags&(1<<10))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_FISICO").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codFuncional to the sentence.
        if( (modFlags&(1<<11))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_FUNCIONAL").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add flgDependient to the sentence.
        if( (modFlags&(1<<12))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("FLG_DEPENDIENT").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codAgrupacion to the sentence.
        if( (modFlags&(1<<13))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_AGRUPACION").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codGrupoTec to the sentence.
        if( (modFlags&(1<<14))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_GRUPO_TEC").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codGrupoRel to the sentence.
        if( (modFlags&(1<<15))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_GRUPO_REL").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add fecProxGenD to the sentence.
        if( (modFlags&(1<<16))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("FEC_PROX_GEN_D").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add fecProxGenH to the sentence.
        if( (modFlags&(1<<17))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("FEC_PROX_GEN_H").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add codAccionMto to the sentence.
        if( (modFlags&(1<<18))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("COD_ACCION_MTO").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add numTarea to the sentence.
        if( (modFlags&(1<<19))!=0 )
        {
        strColumns.append(cFirstTime).append('"').append("NUM_TAREA").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        }
        //-- Add optimistLock to the sentence.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        //-- The sql sentence for insert the object.
        StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_PETICIONES_GEN(");
        strSentence.append(strColumns).append(") VALUES (");
        strSentence.append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        // This code sets up the parameters for the prepared statemente sql sentence.
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<0))!=0 )
        {
            if( (nullFlags&(1<<0))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,idPeticion);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<1))!=0 )
        {
            if( (nullFlags&(1<<1))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<2))!=0 )
        {
            if( (nullFlags&(1<<2))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<3))!=0 )
        {
            if( (nullFlags&(1<<3))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,updateUser);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<4))!=0 )
        {
            if( (nullFlags&(1<<4))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,updateProgram);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<6))!=0 )
        {
            if( (nullFlags&(1<<6))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<7))!=0 )
        {
            if( (nullFlags&(1<<7))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(fecTratada.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<8))!=0 )
        {
            if( (nullFlags&(1<<8))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,idResponsable);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<9))!=0 )
        {
            if( (nullFlags&(1<<9))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,desCondicGen);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<10))!=0 )
        {
            if( (nullFlags&(1<<10))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codFisico);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<11))!=0 )
        {
            if( (nullFlags&(1<<11))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codFuncional);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<12))!=0 )
        {
            if( (nullFlags&(1<<12))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setInt(iIndex,(flgDependient)?1:0);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<13))!=0 )
        {
            if( (nullFlags&(1<<13))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codAgrupacion);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<14))!=0 )
        {
            if( (nullFlags&(1<<14))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codGrupoTec);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<15))!=0 )
        {
            if( (nullFlags&(1<<15))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codGrupoRel);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<16))!=0 )
        {
            if( (nullFlags&(1<<16))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(fecProxGenD.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<17))!=0 )
        {
            if( (nullFlags&(1<<17))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new Timestamp(fecProxGenH.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<18))!=0 )
        {
            if( (nullFlags&(1<<18))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codAccionMto);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<19))!=0 )
        {
            if( (nullFlags&(1<<19))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,numTarea);
            iIndex++;
        }
        //-- Add the optimistLock value
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
        //-- Execute the insert of the object.
        ps.executeUpdate();
        }
        finally
        {
            if ( ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return (true);
    }

    /**
     * This method inserts all the fields of the object. The optimistic lock
     * is initialized to 1 on insert.
     *
     * @param _connection Connection to the database.
     * @return True if all goes OK.
     * @exception SQLException In case of database error.
     */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        int iIndex = 1;
        PreparedStatement ps = null;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        //-- Set up the parameter in position iIndex of a integer.

        if( (nullFlags&(1<<0))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idPeticion);
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<1))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<2))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<3))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,updateUser);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<4))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,updateProgram);
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<6))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<7))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(fecTratada.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a integer.

        if( (nullFlags&(1<<8))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idResponsable);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<9))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,desCondicGen);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<10))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codFisico);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<11))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codFuncional);
        iIndex++;
        //-- Set up the parameter in position iIndex of a integer.

        if( (nullFlags&(1<<12))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setInt(iIndex,(flgDependient)?1:0);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<13))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codAgrupacion);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<14))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codGrupoTec);
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<15))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codGrupoRel);
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<16))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(fecProxGenD.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a timestamp.

        if( (nullFlags&(1<<17))!=0 )
        ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(fecProxGenH.getTime()));
        iIndex++;
        //-- Set up the parameter in position iIndex of a string.

        if( (nullFlags&(1<<18))!=0 )
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codAccionMto);
        iIndex++;
        //-- Set up the parameter in position iIndex of a integer.

        if( (nullFlags&(1<<19))!=0 )
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,numTarea);
        iIndex++;
            //-- Add the optimistLock value
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            //-- Execute the insert of the object.
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return (true);
    }

    /**
     * This method updates in the database the modified fields of the object. If
     * one or more of the fields have changed then it updates the optimistic lock,
     * else it does nothing.
     *
     * @param _connection  Connection to the database.
     * @return True if the update was successful.
     * @exception SQLException In case of database error.
     * @exception GcgcCorruptedRegisterException In case of the optimistic loock
     *                        detects the register was modified by another process.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(346);
        char     cFirstTime = ' ';
        boolean  hasColumnToUpdate = false;
        long     lNextOptimistLock = 1;

        // This code builds the columns of the sql sentence.

        //-- Add idPeticion to the sentence.
        if( (modFlags&(1<<0))!=0 )
        {
        strSet.append(cFirstTime).append("ID_PETICION").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add createDate to the sentence.
        if( (modFlags&(1<<1))!=0 )
        {
        strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add updateDate to the sentence.
        if( (modFlags&(1<<2))!=0 )
        {
        strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add updateUser to the sentence.
        if( (modFlags&(1<<3))!=0 )
        {
        strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add updateProgram to the sentence.
        if( (modFlags&(1<<4))!=0 )
        {
        strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add fecAlta to the sentence.
        if( (modFlags&(1<<6))!=0 )
        {
        strSet.append(cFirstTime).append("FEC_ALTA").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add fecTratada to the sentence.
        if( (modFlags&(1<<7))!=0 )
        {
        strSet.append(cFirstTime).append("FEC_TRATADA").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add idResponsable to the sentence.
        if( (modFlags&(1<<8))!=0 )
        {
        strSet.append(cFirstTime).append("ID_RESPONSABLE").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add desCondicGen to the sentence.
        if( (modFlags&(1<<9))!=0 )
        {
        strSet.append(cFirstTime).append("DES_CONDIC_GEN").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codFisico to the sentence.
        if( (modFlags&(1<<10))!=0 )
        {
        strSet.append(cFirstTime).append("COD_FISICO").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codFuncional to the sentence.
        if( (modFlags&(1<<11))!=0 )
        {
        strSet.append(cFirstTime).append("COD_FUNCIONAL").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add flgDependient to the sentence.
        if( (modFlags&(1<<12))!=0 )
        {
        strSet.append(cFirstTime).append("FLG_DEPENDIENT").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codAgrupacion to the sentence.
        if( (modFlags&(1<<13))!=0 )
        {
        strSet.append(cFirstTime).append("COD_AGRUPACION").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codGrupoTec to the sentence.
        if( (modFlags&(1<<14))!=0 )
        {
        strSet.append(cFirstTime).append("COD_GRUPO_TEC").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codGrupoRel to the sentence.
        if( (modFlags&(1<<15))!=0 )
        {
        strSet.append(cFirstTime).append("COD_GRUPO_REL").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add fecProxGenD to the sentence.
        if( (modFlags&(1<<16))!=0 )
        {
        strSet.append(cFirstTime).append("FEC_PROX_GEN_D").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add fecProxGenH to the sentence.
        if( (modFlags&(1<<17))!=0 )
        {
        strSet.append(cFirstTime).append("FEC_PROX_GEN_H").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add codAccionMto to the sentence.
        if( (modFlags&(1<<18))!=0 )
        {
        strSet.append(cFirstTime).append("COD_ACCION_MTO").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Add numTarea to the sentence.
        if( (modFlags&(1<<19))!=0 )
        {
        strSet.append(cFirstTime).append("NUM_TAREA").append("=?");
        cFirstTime=',';
        hasColumnToUpdate = true;
        }
        //-- Force the update of the optimist lock because it is always the next field
        //-- for update.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        //-- If necessary then perform the update.
        if( hasColumnToUpdate )
        {
            //-- The sql sentence for update the object.
            StringBuffer strSentence = new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_PETICIONES_GEN SET ").append(strSet);

        //-- Add the variables for the update using the primary key and the optimist lock.
        strSentence.append(" WHERE ID_PETICION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            // This code sets up the parameters for the prepared statemente sql sentence.
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<0))!=0 )
        {
            if( (nullFlags&(1<<0))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,idPeticion);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<1))!=0 )
        {
            if( (nullFlags&(1<<1))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<2))!=0 )
        {
            if( (nullFlags&(1<<2))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<3))!=0 )
        {
            if( (nullFlags&(1<<3))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,updateUser);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<4))!=0 )
        {
            if( (nullFlags&(1<<4))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,updateProgram);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<6))!=0 )
        {
            if( (nullFlags&(1<<6))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<7))!=0 )
        {
            if( (nullFlags&(1<<7))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(fecTratada.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<8))!=0 )
        {
            if( (nullFlags&(1<<8))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,idResponsable);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<9))!=0 )
        {
            if( (nullFlags&(1<<9))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,desCondicGen);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<10))!=0 )
        {
            if( (nullFlags&(1<<10))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codFisico);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<11))!=0 )
        {
            if( (nullFlags&(1<<11))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codFuncional);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<12))!=0 )
        {
            if( (nullFlags&(1<<12))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setInt(iIndex,(flgDependient)?1:0);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<13))!=0 )
        {
            if( (nullFlags&(1<<13))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codAgrupacion);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<14))!=0 )
        {
            if( (nullFlags&(1<<14))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codGrupoTec);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<15))!=0 )
        {
            if( (nullFlags&(1<<15))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codGrupoRel);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<16))!=0 )
        {
            if( (nullFlags&(1<<16))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(fecProxGenD.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a timestamp.
        if( (modFlags&(1<<17))!=0 )
        {
            if( (nullFlags&(1<<17))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(fecProxGenH.getTime()));
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a string.
        if( (modFlags&(1<<18))!=0 )
        {
            if( (nullFlags&(1<<18))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codAccionMto);
            iIndex++;
        }
        //-- Set up the parameter in position iIndex of a integer.
        if( (modFlags&(1<<19))!=0 )
        {
            if( (nullFlags&(1<<19))!=0 )
        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,numTarea);
            iIndex++;
        }
                // The optimis lock is incremented in memory but it is saved in the
                // database only if exists modifications.
        if( optimistLock < 99 )
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                //-- Add search parameters for the uniqueness of the register.
                psUpdate.setLong(iIndex,idPeticion);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PETICIONES_GEN");
                }
            }
            finally
            {
                if ( psUpdate != null )
                    psUpdate.close();
            }
            // Update the optimist lock of the object.
            setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return (true);
    }

    /**
     * This method deletes from the database the register in this object, if
     * the register is corrupted then the method raises an exception.
     *
     * @param  _connection Connection to the database.
     * @return True if all goes OK.
     * @exception SQLException In case of database error.
     * @exception GcgcCorruptedRegisterException In case of the optimistic loock
     *                        detects the register was modified by another process.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        // Build the sql sentence and the parameters for the prepared statement.
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idPeticion);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            // Execute the sentence
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PETICIONES_GEN");
            }
        }
        finally
        {
            if ( ps != null)
                ps.close();
        }

        setModifiedFlags();
        return (true);
    }

    /**
     * This method loads a register from de database into a new object.
     * @param  _connection Connection to the database.
     * @param  _idPeticion Identifier of the register.
     * @return The loaded object, or null if the register does not exist.
     * @exception SQLException In case of database error.
     */
    public static CenmanEmPeticionesGen read(Connection _connection, long _idPeticion)
        throws SQLException
    {
        CenmanEmPeticionesGen refCenmanEmPeticionesGen = new CenmanEmPeticionesGen();
        PreparedStatement ps = null;
        int iIndex = 1;

        // Build the sql sentence and the parameters for the prepared statement.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idPeticion);
        iIndex++;
        // Execute the sentence
        ResultSet rs = ps.executeQuery();
        if (rs.next() == true)
        {
            refCenmanEmPeticionesGen.loadResultSet(rs);
        }
        else
        {
            refCenmanEmPeticionesGen = null;
        }
        ps.close();
        return refCenmanEmPeticionesGen;
    }

    /**
     * Given a Resultset object with the table fields this method loads an object of the class
     * CenmanEmPeticionesGen.
     * @param _rs ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        //-- Load idPeticion in the object
        idPeticion = _rs.getLong("ID_PETICION");
        nullFlags = _rs.wasNull()?nullFlags|(1<<0):nullFlags&~(1<<0);
        //-- Load createDate in the object
        if ( _rs.getDate("CREATE_DATE") != null )
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<1):nullFlags&~(1<<1);
        //-- Load updateDate in the object
        if ( _rs.getDate("UPDATE_DATE") != null )
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<2):nullFlags&~(1<<2);
        //-- Load updateUser in the object
        updateUser = _rs.getString("UPDATE_USER");
        nullFlags = _rs.wasNull()?nullFlags|(1<<3):nullFlags&~(1<<3);
        //-- Load updateProgram in the object
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        nullFlags = _rs.wasNull()?nullFlags|(1<<4):nullFlags&~(1<<4);
        //-- Load optimistLock in the object
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        nullFlags = _rs.wasNull()?nullFlags|(1<<5):nullFlags&~(1<<5);
        //-- Load fecAlta in the object
        if ( _rs.getDate("FEC_ALTA") != null )
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        else fecAlta = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<6):nullFlags&~(1<<6);
        //-- Load fecTratada in the object
        if ( _rs.getDate("FEC_TRATADA") != null )
            fecTratada = new Date(_rs.getDate("FEC_TRATADA").getTime());
        else fecTratada = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<7):nullFlags&~(1<<7);
        //-- Load idResponsable in the object
        idResponsable = _rs.getLong("ID_RESPONSABLE");
        nullFlags = _rs.wasNull()?nullFlags|(1<<8):nullFlags&~(1<<8);
        //-- Load desCondicGen in the object
        desCondicGen = _rs.getString("DES_CONDIC_GEN");
        nullFlags = _rs.wasNull()?nullFlags|(1<<9):nullFlags&~(1<<9);
        //-- Load codFisico in the object
        codFisico = _rs.getString("COD_FISICO");
        nullFlags = _rs.wasNull()?nullFlags|(1<<10):nullFlags&~(1<<10);
        //-- Load codFuncional in the object
        codFuncional = _rs.getString("COD_FUNCIONAL");
        nullFlags = _rs.wasNull()?nullFlags|(1<<11):nullFlags&~(1<<11);
        //-- Load flgDependient in the object
        flgDependient = _rs.getBoolean("FLG_DEPENDIENT");
        nullFlags = _rs.wasNull()?nullFlags|(1<<12):nullFlags&~(1<<12);
        //-- Load codAgrupacion in the object
        codAgrupacion = _rs.getString("COD_AGRUPACION");
        nullFlags = _rs.wasNull()?nullFlags|(1<<13):nullFlags&~(1<<13);
        //-- Load codGrupoTec in the object
        codGrupoTec = _rs.getString("COD_GRUPO_TEC");
        nullFlags = _rs.wasNull()?nullFlags|(1<<14):nullFlags&~(1<<14);
        //-- Load codGrupoRel in the object
        codGrupoRel = _rs.getString("COD_GRUPO_REL");
        nullFlags = _rs.wasNull()?nullFlags|(1<<15):nullFlags&~(1<<15);
        //-- Load fecProxGenD in the object
        if ( _rs.getDate("FEC_PROX_GEN_D") != null )
            fecProxGenD = new Date(_rs.getDate("FEC_PROX_GEN_D").getTime());
        else fecProxGenD = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<16):nullFlags&~(1<<16);
        //-- Load fecProxGenH in the object
        if ( _rs.getDate("FEC_PROX_GEN_H") != null )
            fecProxGenH = new Date(_rs.getDate("FEC_PROX_GEN_H").getTime());
        else fecProxGenH = null;
        nullFlags = _rs.wasNull()?nullFlags|(1<<17):nullFlags&~(1<<17);
        //-- Load codAccionMto in the object
        codAccionMto = _rs.getString("COD_ACCION_MTO");
        nullFlags = _rs.wasNull()?nullFlags|(1<<18):nullFlags&~(1<<18);
        //-- Load numTarea in the object
        numTarea = _rs.getLong("NUM_TAREA");
        nullFlags = _rs.wasNull()?nullFlags|(1<<19):nullFlags&~(1<<19);
        this.resetModifiedFlags();
    }

    /**
     * Given a WHERE sentence and a column to order this method returns a vector
         * with the search for this object of the class CenmanEmPeticionesGen that has
         * the registers found in the database.
         * @param _connection Connection to the database.
     * @param _where Where sentence.
     * @param _sort Columns to order the output.
     * @return Vector with the objects result of the query.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        // Build the sentence
        String query = "SELECT * FROM CENMAN_EM_PETICIONES_GEN ";
        //-- Add the where clausule
        if (_where != null && _where.trim().length() > 0)
            query+="WHERE "+_where+" ";
        //-- Add the clausule for order the data
        if (_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        // create the statement and execute the sentence.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // load the data in the vector (result del loop).
        Vector myCenmanEmPeticionesGenes = new Vector();
        while (ls_rs.next()) {
            CenmanEmPeticionesGen myCenmanEmPeticionesGen = new CenmanEmPeticionesGen();
            myCenmanEmPeticionesGen.loadResultSet(ls_rs);
            // Add the object to the vector.
            myCenmanEmPeticionesGenes.addElement(myCenmanEmPeticionesGen);
        }
        // releases resources.
        ls_rs.close();
        myStatement.close();
        return (myCenmanEmPeticionesGenes);
    }

    /**
     * Given a WHERE sentence and a column to order this method returns an
     * object that iterates over the result of the query.
         * @param _connection Connection to the database.
     * @param _where Where sentence.
     * @param _sort Columns to order the output.
     * @return ISQLIterator with the objects result of the query.
     */
    public static ISQLIterator searchIterator(
            Connection _connection,
            String _where,
            String _sort)
            throws SQLException
    {
        // Build the sentence
        String query = "SELECT * FROM CENMAN_EM_PETICIONES_GEN ";
        //-- Add the where clausule
        if (_where != null && _where.trim().length() > 0)
            query+="WHERE "+_where+" ";
        //-- Add the clausule for order the data
        if (_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        // create the statement and execute the sentence.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Create the iterator
        ISQLIterator itCenmanEmPeticionesGenes = new SQLIterator(ls_rs);
        return itCenmanEmPeticionesGenes;
    }

    /**
     * This method executes a query counting how many registers are in the database.
         * @param _connection Database connection.
     * @param _where Where sentence.
     * @return How many objects in the database (result of the query).
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        // Build the sentence
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PETICIONES_GEN ";
        //-- Add the where clausule
        if (_where != null && _where.trim().length() > 0)
            query+="WHERE "+_where+" ";
        // create the statement and execute the sentence.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Get the value of the count and return it.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        // releases resources.
        ls_rs.close();
        myStatement.close();
            return (ll_recordCount );
    }

    /**
     * Returns the sum of the values of a column in a table grouped by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @param _columnName Column to calculate the sum.
     * @return Sum of the values of the column.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PETICIONES_GEN ";
        if ( _where != null && _where.trim().length() > 0)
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
     * Returns the result of a function (max, min) in a column in a table grouped
     * by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @param _columnName Column to calculate.
     * @param _function Database function.
     * @return Result of the call to the database function.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PETICIONES_GEN ";
        if (_where != null && _where.trim().length() > 0)
            query+="WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the maximum of a column in a table grouped
     * by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @param _columnName Column to calculate the maximum.
     * @return maximum of a column.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    /**
     * Returns the minimum of a column in a table grouped
     * by a criteria like a SQL where sentence.
     * @param _connection Database connection.
     * @param _where Where sentence.
     * @param _columnName Column to calculate the minimum.
     * @return minimum of a column.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

   
    
    /**
     * Initialize with a generated value the identifier property.
     * @param _connection Database connection.
     */
    public void newId(Connection _connection)
    throws SQLException
    {
        setIdPeticion(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                                 getSequence("CENMAN_SEQ_EM_PETICIONES_GEN", getClass().getName(), _connection));
    }
    
    
    /**
     * Initialize with a generated value the identifier property obtaining
     * a connection from the connection pool.
     */
    public void newId()
    throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn!=null)
            refPool.freeConnection(conn);
        }
    }
    
    
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        // constructor for the iterator.
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenmanEmPeticionesGen myCenmanEmPeticionesGen = new CenmanEmPeticionesGen();
                myCenmanEmPeticionesGen.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmPeticionesGen;
            }
            throw new NoSuchElementException();
        }

        // release the resources
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
