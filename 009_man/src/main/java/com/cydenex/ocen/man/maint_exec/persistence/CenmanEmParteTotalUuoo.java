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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Represents the table CENMAN_EM_PARTE_TOTAL_UUOO in the database.
*/
public class CenmanEmParteTotalUuoo
{
    // attributes for table CENMAN_EM_PARTE_TOTAL_UUOO
    private long    idTotalUuoo ;
    private long    idParte ;
    private long    numPersonas ;
    private double  numHoras ;
    private double  impTotal ;
    private String  observaciones ;
    private double  numUuoo ;
    private Date    createDate ;
    private Date    updateDate ;
    private String  updateUser ;
    private String  updateProgram ;
    private long    optimistLock ;

    private short __flagsNul = ( short )0xffff;
    private short __flagsMod = 0;

    /**
     * Gets the value for attribute ID_TOTAL_UUOO
     * @return The value for CenmanEmParteTotalUuoo.idTotalUuoo
    */
    public long getIdTotalUuoo()
    {
        return idTotalUuoo;
    }
    
    /**
     * Sets the value for attribute ID_TOTAL_UUOO
     * @param _idTotalUuoo The value for CenmanEmParteTotalUuoo.idTotalUuoo
    */
    public void setIdTotalUuoo( long _idTotalUuoo )
    {
        this.idTotalUuoo = _idTotalUuoo;
        __flagsMod |= 0x1;
        __flagsNul &= 0xfffe; 
    } 
    
    /**
     * Fails the value inside ID_TOTAL_UUOO to null
    */
    public void setNullIdTotalUuoo()
    {
        this.idTotalUuoo = 0;
        __flagsMod |= 0x1; 
        __flagsNul |= 0x1;
    }

    /**
     * For queries with SUM: calculates the sum of ID_TOTAL_UUOO
    */
     
    public static double sumIdTotalUuoo(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_TOTAL_UUOO");
    }
 
    /**
     * Tells if the field ID_TOTAL_UUOO is null
    */   
    public boolean isNullIdTotalUuoo()
    {
        return ( __flagsNul & 0x1 ) != 0;
    }

    /**
     * Gets the value for attribute ID_PARTE
     * @return The value for CenmanEmParteTotalUuoo.idParte
    */
    public long getIdParte()
    {
        return idParte;
    }
    
    /**
     * Sets the value for attribute ID_PARTE
     * @param _idParte The value for CenmanEmParteTotalUuoo.idParte
    */
    public void setIdParte( long _idParte )
    {
        this.idParte = _idParte;
        __flagsMod |= 0x2;
        __flagsNul &= 0xfffd; 
    } 
    
    /**
     * Fails the value inside ID_PARTE to null
    */
    public void setNullIdParte()
    {
        this.idParte = 0;
        __flagsMod |= 0x2; 
        __flagsNul |= 0x2;
    }

    /**
     * For queries with SUM: calculates the sum of ID_PARTE
    */
     
    public static double sumIdParte(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_PARTE");
    }
 
    /**
     * Tells if the field ID_PARTE is null
    */   
    public boolean isNullIdParte()
    {
        return ( __flagsNul & 0x2 ) != 0;
    }

    /**
     * Gets the value for attribute NUM_PERSONAS
     * @return The value for CenmanEmParteTotalUuoo.numPersonas
    */
    public long getNumPersonas()
    {
        return numPersonas;
    }
    
    /**
     * Sets the value for attribute NUM_PERSONAS
     * @param _numPersonas The value for CenmanEmParteTotalUuoo.numPersonas
    */
    public void setNumPersonas( long _numPersonas )
    {
        this.numPersonas = _numPersonas;
        __flagsMod |= 0x4;
        __flagsNul &= 0xfffb; 
    } 
    
    /**
     * Fails the value inside NUM_PERSONAS to null
    */
    public void setNullNumPersonas()
    {
        this.numPersonas = 0;
        __flagsMod |= 0x4; 
        __flagsNul |= 0x4;
    }

    /**
     * For queries with SUM: calculates the sum of NUM_PERSONAS
    */
     
    public static double sumNumPersonas(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"NUM_PERSONAS");
    }
 
    /**
     * Tells if the field NUM_PERSONAS is null
    */   
    public boolean isNullNumPersonas()
    {
        return ( __flagsNul & 0x4 ) != 0;
    }

    /**
     * Gets the value for attribute NUM_HORAS
     * @return The value for CenmanEmParteTotalUuoo.numHoras
    */
    public double getNumHoras()
    {
        return numHoras;
    }
    
    /**
     * Sets the value for attribute NUM_HORAS
     * @param _numHoras The value for CenmanEmParteTotalUuoo.numHoras
    */
    public void setNumHoras( double _numHoras )
    {
        this.numHoras = _numHoras;
        __flagsMod |= 0x8;
        __flagsNul &= 0xfff7; 
    } 
    
    /**
     * Fails the value inside NUM_HORAS to null
    */
    public void setNullNumHoras()
    {
        this.numHoras = 0;
        __flagsMod |= 0x8; 
        __flagsNul |= 0x8;
    }

    /**
     * For queries with SUM: calculates the sum of NUM_HORAS
    */
     
    public static double sumNumHoras(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"NUM_HORAS");
    }
 
    /**
     * Tells if the field NUM_HORAS is null
    */   
    public boolean isNullNumHoras()
    {
        return ( __flagsNul & 0x8 ) != 0;
    }

    /**
     * Gets the value for attribute IMP_TOTAL
     * @return The value for CenmanEmParteTotalUuoo.impTotal
    */
    public double getImpTotal()
    {
        return impTotal;
    }
    
    /**
     * Sets the value for attribute IMP_TOTAL
     * @param _impTotal The value for CenmanEmParteTotalUuoo.impTotal
    */
    public void setImpTotal( double _impTotal )
    {
        this.impTotal = _impTotal;
        __flagsMod |= 0x10;
        __flagsNul &= 0xffef; 
    } 
    
    /**
     * Fails the value inside IMP_TOTAL to null
    */
    public void setNullImpTotal()
    {
        this.impTotal = 0;
        __flagsMod |= 0x10; 
        __flagsNul |= 0x10;
    }

    /**
     * For queries with SUM: calculates the sum of IMP_TOTAL
    */
     
    public static double sumImpTotal(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"IMP_TOTAL");
    }
 
    /**
     * Tells if the field IMP_TOTAL is null
    */   
    public boolean isNullImpTotal()
    {
        return ( __flagsNul & 0x10 ) != 0;
    }

    /**
     * Gets the value for attribute OBSERVACIONES
     * @return The value for CenmanEmParteTotalUuoo.observaciones
    */
    public String getObservaciones()
    {
        if (observaciones==null){
            return "";
        }
        else if (observaciones.equals("null")){
            return "";
        }
        return observaciones;
    }
    
    /**
     * Sets the value for attribute OBSERVACIONES
     * @param _observaciones The value for CenmanEmParteTotalUuoo.observaciones
    */
    public void setObservaciones( String _observaciones )
    {
        this.observaciones = _observaciones;
        __flagsMod |= 0x20;
        if ( observaciones == null ) 
            __flagsNul |= 0x20;
        else
            __flagsNul &= 0xffdf;
    } 
    
    /**
     * Fails the value inside OBSERVACIONES to null
    */
    public void setNullObservaciones()
    {
        this.observaciones = null;
        __flagsMod |= 0x20; 
        __flagsNul |= 0x20;
    }
 
    /**
     * Tells if the field OBSERVACIONES is null
    */   
    public boolean isNullObservaciones()
    {
        return ( __flagsNul & 0x20 ) != 0;
    }

    /**
     * Gets the value for attribute NUM_UUOO
     * @return The value for CenmanEmParteTotalUuoo.numUuoo
    */
    public double getNumUuoo()
    {
        return numUuoo;
    }
    
    /**
     * Sets the value for attribute NUM_UUOO
     * @param _numUuoo The value for CenmanEmParteTotalUuoo.numUuoo
    */
    public void setNumUuoo( double _numUuoo )
    {
        this.numUuoo = _numUuoo;
        __flagsMod |= 0x40;
        __flagsNul &= 0xffbf; 
    } 
    
    /**
     * Fails the value inside NUM_UUOO to null
    */
    public void setNullNumUuoo()
    {
        this.numUuoo = 0;
        __flagsMod |= 0x40; 
        __flagsNul |= 0x40;
    }

    /**
     * For queries with SUM: calculates the sum of NUM_UUOO
    */
     
    public static double sumNumUuoo(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"NUM_UUOO");
    }
 
    /**
     * Tells if the field NUM_UUOO is null
    */   
    public boolean isNullNumUuoo()
    {
        return ( __flagsNul & 0x40 ) != 0;
    }

    /**
     * Gets the value for attribute CREATE_DATE
     * @return The value for CenmanEmParteTotalUuoo.createDate
    */
    public Date getCreateDate()
    {
        return createDate;
    }
    
    /**
     * Sets the value for attribute CREATE_DATE
     * @param _createDate The value for CenmanEmParteTotalUuoo.createDate
    */
    public void setCreateDate( Date _createDate )
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x80;
        if ( createDate == null ) 
            __flagsNul |= 0x80;
        else
            __flagsNul &= 0xff7f;
    } 
    
    /**
     * Sets the value for attribute CREATE_DATE
     * @param _createDate The value for CenmanEmParteTotalUuoo.createDate
    */
    public void setCreateDateExtended( Date _createDate )
    {
        createDate = _createDate;
        __flagsMod |= 0x80;
        if ( createDate == null ) 
            __flagsNul |= 0x80;
        else
            __flagsNul &= 0xff7f;
    } 
    
    /**
     * Fails the value inside CREATE_DATE to null
    */
    public void setNullCreateDate()
    {
        this.createDate = null; 
        __flagsMod |= 0x80;
        __flagsNul |= 0x80;
    }
 
    /**
     * Tells if the field CREATE_DATE is null
    */   
    public boolean isNullCreateDate()
    {
        return ( __flagsNul & 0x80 ) != 0;
    }

    /**
     * Gets the value for attribute UPDATE_DATE
     * @return The value for CenmanEmParteTotalUuoo.updateDate
    */
    public Date getUpdateDate()
    {
        return updateDate;
    }
    
    /**
     * Sets the value for attribute UPDATE_DATE
     * @param _updateDate The value for CenmanEmParteTotalUuoo.updateDate
    */
    public void setUpdateDate( Date _updateDate )
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x100;
        if ( updateDate == null ) 
            __flagsNul |= 0x100;
        else
            __flagsNul &= 0xfeff;
    } 
    
    /**
     * Sets the value for attribute UPDATE_DATE
     * @param _updateDate The value for CenmanEmParteTotalUuoo.updateDate
    */
    public void setUpdateDateExtended( Date _updateDate )
    {
        updateDate = _updateDate;
        __flagsMod |= 0x100;
        if ( updateDate == null ) 
            __flagsNul |= 0x100;
        else
            __flagsNul &= 0xfeff;
    } 
    
    /**
     * Fails the value inside UPDATE_DATE to null
    */
    public void setNullUpdateDate()
    {
        this.updateDate = null; 
        __flagsMod |= 0x100;
        __flagsNul |= 0x100;
    }
 
    /**
     * Tells if the field UPDATE_DATE is null
    */   
    public boolean isNullUpdateDate()
    {
        return ( __flagsNul & 0x100 ) != 0;
    }

    /**
     * Gets the value for attribute UPDATE_USER
     * @return The value for CenmanEmParteTotalUuoo.updateUser
    */
    public String getUpdateUser()
    {
        if (updateUser==null){
            return "";
        }
        else if (updateUser.equals("null")){
            return "";
        }
        return updateUser;
    }
    
    /**
     * Sets the value for attribute UPDATE_USER
     * @param _updateUser The value for CenmanEmParteTotalUuoo.updateUser
    */
    public void setUpdateUser( String _updateUser )
    {
        this.updateUser = _updateUser;
        __flagsMod |= 0x200;
        if ( updateUser == null ) 
            __flagsNul |= 0x200;
        else
            __flagsNul &= 0xfdff;
    } 
    
    /**
     * Fails the value inside UPDATE_USER to null
    */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        __flagsMod |= 0x200; 
        __flagsNul |= 0x200;
    }
 
    /**
     * Tells if the field UPDATE_USER is null
    */   
    public boolean isNullUpdateUser()
    {
        return ( __flagsNul & 0x200 ) != 0;
    }

    /**
     * Gets the value for attribute UPDATE_PROGRAM
     * @return The value for CenmanEmParteTotalUuoo.updateProgram
    */
    public String getUpdateProgram()
    {
        if (updateProgram==null){
            return "";
        }
        else if (updateProgram.equals("null")){
            return "";
        }
        return updateProgram;
    }
    
    /**
     * Sets the value for attribute UPDATE_PROGRAM
     * @param _updateProgram The value for CenmanEmParteTotalUuoo.updateProgram
    */
    public void setUpdateProgram( String _updateProgram )
    {
        this.updateProgram = _updateProgram;
        __flagsMod |= 0x400;
        if ( updateProgram == null ) 
            __flagsNul |= 0x400;
        else
            __flagsNul &= 0xfbff;
    } 
    
    /**
     * Fails the value inside UPDATE_PROGRAM to null
    */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        __flagsMod |= 0x400; 
        __flagsNul |= 0x400;
    }
 
    /**
     * Tells if the field UPDATE_PROGRAM is null
    */   
    public boolean isNullUpdateProgram()
    {
        return ( __flagsNul & 0x400 ) != 0;
    }

    /**
     * Gets the value for attribute OPTIMIST_LOCK
     * @return The value for CenmanEmParteTotalUuoo.optimistLock
    */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    /**
     * Sets the value for attribute OPTIMIST_LOCK
     * @param _optimistLock The value for CenmanEmParteTotalUuoo.optimistLock
    */
    public void setOptimistLock( long _optimistLock )
    {
        this.optimistLock = _optimistLock;
        __flagsMod |= 0x800;
        __flagsNul &= 0xf7ff; 
    } 
    
    /**
     * Fails the value inside OPTIMIST_LOCK to null
    */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        __flagsMod |= 0x800; 
        __flagsNul |= 0x800;
    }

    /**
     * For queries with SUM: calculates the sum of OPTIMIST_LOCK
    */
     
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
 
    /**
     * Tells if the field OPTIMIST_LOCK is null
    */   
    public boolean isNullOptimistLock()
    {
        return ( __flagsNul & 0x800 ) != 0;
    }

    /** 
     * Creates a new copy of this object
     * @return A new copy of this object
    */
    public CenmanEmParteTotalUuoo copy() 
    {
        CenmanEmParteTotalUuoo newObj = new CenmanEmParteTotalUuoo();
        if ( (__flagsNul & 0x1) != 0)
            newObj.setNullIdTotalUuoo();
        else
           newObj.setIdTotalUuoo(getIdTotalUuoo());
        if ( (__flagsNul & 0x2) != 0)
            newObj.setNullIdParte();
        else
           newObj.setIdParte(getIdParte());
        if ( (__flagsNul & 0x4) != 0)
            newObj.setNullNumPersonas();
        else
           newObj.setNumPersonas(getNumPersonas());
        if ( (__flagsNul & 0x8) != 0)
            newObj.setNullNumHoras();
        else
           newObj.setNumHoras(getNumHoras());
        if ( (__flagsNul & 0x10) != 0)
            newObj.setNullImpTotal();
        else
           newObj.setImpTotal(getImpTotal());
        if ( (__flagsNul & 0x20) != 0)
            newObj.setNullObservaciones();
        else
           newObj.setObservaciones(getObservaciones());
        if ( (__flagsNul & 0x40) != 0)
            newObj.setNullNumUuoo();
        else
           newObj.setNumUuoo(getNumUuoo());
        if ( (__flagsNul & 0x80) != 0)
            newObj.setNullCreateDate();
        else
           newObj.setCreateDate(getCreateDate());
        if ( (__flagsNul & 0x100) != 0)
            newObj.setNullUpdateDate();
        else
           newObj.setUpdateDate(getUpdateDate());
        if ( (__flagsNul & 0x200) != 0)
            newObj.setNullUpdateUser();
        else
           newObj.setUpdateUser(getUpdateUser());
        if ( (__flagsNul & 0x400) != 0)
            newObj.setNullUpdateProgram();
        else
           newObj.setUpdateProgram(getUpdateProgram());
        if ( (__flagsNul & 0x800) != 0)
            newObj.setNullOptimistLock();
        else
           newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }


    /**
     * Resets all flags that tell wich fields has been modified
    */
    protected void resetModifiedFlags()
    {
        __flagsMod &= 0xfffe; 
        __flagsMod &= 0xfffd; 
        __flagsMod &= 0xfffb; 
        __flagsMod &= 0xfff7; 
        __flagsMod &= 0xffef; 
        __flagsMod &= 0xffdf; 
        __flagsMod &= 0xffbf; 
        __flagsMod &= 0xff7f; 
        __flagsMod &= 0xfeff; 
        __flagsMod &= 0xfdff; 
        __flagsMod &= 0xfbff; 
        __flagsMod &= 0xf7ff; 
    }

    /**
     * Sets all flags that tell wich fields has been modified
    */
    protected void setModifiedFlags()
    {
        __flagsMod |= 0x1; 
        __flagsMod |= 0x2; 
        __flagsMod |= 0x4; 
        __flagsMod |= 0x8; 
        __flagsMod |= 0x10; 
        __flagsMod |= 0x20; 
        __flagsMod |= 0x40; 
        __flagsMod |= 0x80; 
        __flagsMod |= 0x100; 
        __flagsMod |= 0x200; 
        __flagsMod |= 0x400; 
        __flagsMod |= 0x800; 
    }

    /**
     * Inserts the corresponding register in the table. 
     * For every attribute that have been added modified method setXX() must be called before this. 
     * The other attributes will have the null value, or the default value if it's setted in the database.
     * The optimist lock of the new register is set to 1.
     * @param _connection You must provide an opened connection that is not in autocommit mode. 
     * @throws SQLException when a database error occurs
     * @return true in all occasions (this method always throw a SQLException when it have a problem).
    */
    public boolean insert( Connection _connection ) throws SQLException         
    {        
        StringBuffer strColumns = new StringBuffer(168);
        StringBuffer strValues = new StringBuffer(36);
        char cFirstTime = ' ';
    
        if ( ( __flagsMod & 0x1 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("ID_TOTAL_UUOO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x2 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("ID_PARTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x4 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("NUM_PERSONAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x8 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("NUM_HORAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x10 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("IMP_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x20 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x40 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("NUM_UUOO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x80 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x100 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x200 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( ( __flagsMod & 0x400 ) != 0 )
        {
            strColumns.append(cFirstTime);          
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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

        StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length() ); 
        strSentence.append("INSERT INTO CENMAN_EM_PARTE_TOTAL_UUOO");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;


        int iIndex = 1;
        try 
        { 
            ps = _connection.prepareStatement( strSentence.toString() );  
        if ( ( __flagsMod & 0x1 ) != 0 )
        {
            if ( ( __flagsNul & 0x1 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , idTotalUuoo );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x2 ) != 0 )
        {
            if ( ( __flagsNul & 0x2 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , idParte );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x4 ) != 0 )
        {
            if ( ( __flagsNul & 0x4 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , numPersonas );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x8 ) != 0 )
        {
            if ( ( __flagsNul & 0x8 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , numHoras );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x10 ) != 0 )
        {
            if ( ( __flagsNul & 0x10 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , impTotal );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x20 ) != 0 )
        {
            if ( ( __flagsNul & 0x20 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , observaciones );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x40 ) != 0 )
        {
            if ( ( __flagsNul & 0x40 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , numUuoo );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x80 ) != 0 )
        {
            if ( ( __flagsNul & 0x80 ) != 0 )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex , new Timestamp ( createDate.getTime() ) );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x100 ) != 0 )
        {
            if ( ( __flagsNul & 0x100 ) != 0 )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex , new Timestamp ( updateDate.getTime() ) );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x200 ) != 0 )
        {
            if ( ( __flagsNul & 0x200 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , updateUser );
            }
            iIndex++;
        }        if ( ( __flagsMod & 0x400 ) != 0 )
        {
            if ( ( __flagsNul & 0x400 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , updateProgram );
            }
            iIndex++;
        }        ps.setLong( iIndex , 1 );
        setOptimistLock( 1 );
        ps.executeUpdate();
        } finally {
            if ( ps != null ) ps.close();}
        resetModifiedFlags();
        return true;
    }

    /**
     * This method do the same thing as <b>insert</b> but inserting all the attributes
     * of the object, also the ones that have not been modified. 
     * It is useful when you don't know which attributes have been modified in the object or not.
     * @param _connection You must provide an opened connection that is not in autocommit mode. 
     * @throws SQLException when a database error occurs 
     * @return true in all occasions (this method always throw a SQLException when it have a problem).
    */
    public boolean insertAll( Connection _connection) throws SQLException
    {        
        StringBuffer strSentence = new StringBuffer( 192 ); 
        strSentence.append("INSERT INTO CENMAN_EM_PARTE_TOTAL_UUOO");
        strSentence.append("(");
        strSentence.append("ID_TOTAL_UUOO");
        strSentence.append(",");
        strSentence.append("ID_PARTE");
        strSentence.append(",");
        strSentence.append("NUM_PERSONAS");
        strSentence.append(",");
        strSentence.append("NUM_HORAS");
        strSentence.append(",");
        strSentence.append("IMP_TOTAL");
        strSentence.append(",");
        strSentence.append("OBSERVACIONES");
        strSentence.append(",");
        strSentence.append("NUM_UUOO");
        strSentence.append(",");
        strSentence.append("CREATE_DATE");
        strSentence.append(",");
        strSentence.append("UPDATE_DATE");
        strSentence.append(",");
        strSentence.append("UPDATE_USER");
        strSentence.append(",");
        strSentence.append("UPDATE_PROGRAM");
        strSentence.append(",");
        strSentence.append("OPTIMIST_LOCK");
        strSentence.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
        
        PreparedStatement ps = null;


        int iIndex = 1;
        try 
        { 
            ps = _connection.prepareStatement( strSentence.toString() );  
            if ( ( __flagsNul & 0x1 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , idTotalUuoo );
            }
            iIndex++;
            if ( ( __flagsNul & 0x2 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , idParte );
            }
            iIndex++;
            if ( ( __flagsNul & 0x4 ) != 0 )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , numPersonas );
            }
            iIndex++;
            if ( ( __flagsNul & 0x8 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , numHoras );
            }
            iIndex++;
            if ( ( __flagsNul & 0x10 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , impTotal );
            }
            iIndex++;
            if ( ( __flagsNul & 0x20 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , observaciones );
            }
            iIndex++;
            if ( ( __flagsNul & 0x40 ) != 0 )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex , numUuoo );
            }
            iIndex++;
            if ( ( __flagsNul & 0x80 ) != 0 )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex , new Timestamp ( createDate.getTime() ) );
            }
            iIndex++;
            if ( ( __flagsNul & 0x100 ) != 0 )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex , new Timestamp ( updateDate.getTime() ) );
            }
            iIndex++;
            if ( ( __flagsNul & 0x200 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , updateUser );
            }
            iIndex++;
            if ( ( __flagsNul & 0x400 ) != 0 )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , updateProgram );
            }
            iIndex++;
            ps.setLong( iIndex , 1 );
            setOptimistLock( 1 );
        ps.executeUpdate();
        } finally {
            if ( ps != null ) ps.close();}
        resetModifiedFlags();
        return true;
    }
    
 
    /**
     * Updates the corresponding register in the table. 
     * Takes as reference the primary key value and the optimist lock, and sets the value of the corresponding fields, only the ones that have changed.
     * If no field has changed, nothing is done.
     * The optimist lock is incremented (from 99 it goes back to 1).
     * @param _connection You must provide an opened connection that is not in autocommit mode. 
     * @throws SQLException When a database error occurs
     * @throws GcgcCorruptedRegisterException When no registers are updated 
     * @return true in all occasions
    */
    public boolean update( Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {        
        // we will build this sentence        
        StringBuffer strSet;
        StringBuffer strSentence;
        PreparedStatement ps = null;
        int iIndex = 1;
        long iNextOptimistLock = 1;
        
        strSet = new StringBuffer(192);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        iNextOptimistLock = 1;
        
        if ( ( __flagsMod & 0x1 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TOTAL_UUOO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x2 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PARTE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x4 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_PERSONAS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x8 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_HORAS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x10 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_TOTAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x20 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x40 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_UUOO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x80 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x100 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x200 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if ( ( __flagsMod & 0x400 ) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if ( hasColumnToUpdate == true ){
            strSentence = new StringBuffer( 80 + strSet.length() ); 
            strSentence.append("UPDATE CENMAN_EM_PARTE_TOTAL_UUOO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TOTAL_UUOO=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");

            try {    
                ps = _connection.prepareStatement( strSentence.toString() );
                if ( ( __flagsMod & 0x1 ) != 0 )
                {
                    if ( ( __flagsNul & 0x1 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        ps.setLong( iIndex , idTotalUuoo );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x2 ) != 0 )
                {
                    if ( ( __flagsNul & 0x2 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        ps.setLong( iIndex , idParte );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x4 ) != 0 )
                {
                    if ( ( __flagsNul & 0x4 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        ps.setLong( iIndex , numPersonas );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x8 ) != 0 )
                {
                    if ( ( __flagsNul & 0x8 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.DOUBLE );
                    }
                    else
                    {
                        ps.setDouble( iIndex , numHoras );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x10 ) != 0 )
                {
                    if ( ( __flagsNul & 0x10 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.DOUBLE );
                    }
                    else
                    {
                        ps.setDouble( iIndex , impTotal );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x20 ) != 0 )
                {
                    if ( ( __flagsNul & 0x20 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        ps.setString( iIndex , observaciones );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x40 ) != 0 )
                {
                    if ( ( __flagsNul & 0x40 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.DOUBLE );
                    }
                    else
                    {
                        ps.setDouble( iIndex , numUuoo );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x80 ) != 0 )
                {
                    if ( ( __flagsNul & 0x80 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.DATE );
                    }
                    else
                    {
                        ps.setTimestamp( iIndex , new Timestamp ((createDate).getTime() ) );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x100 ) != 0 )
                {
                    if ( ( __flagsNul & 0x100 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.DATE );
                    }
                    else
                    {
                        ps.setTimestamp( iIndex , new Timestamp ((updateDate).getTime() ) );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x200 ) != 0 )
                {
                    if ( ( __flagsNul & 0x200 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        ps.setString( iIndex , updateUser );
                    }
                    iIndex++;
                }
                if ( ( __flagsMod & 0x400 ) != 0 )
                {
                    if ( ( __flagsNul & 0x400 ) != 0 )
                    {
                        ps.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        ps.setString( iIndex , updateProgram );
                    }
                    iIndex++;
                }
                if ( optimistLock < 99 )
                    iNextOptimistLock = optimistLock+1 ;
                else
                    iNextOptimistLock = 1;
                ps.setLong( iIndex , iNextOptimistLock );
                iIndex++;
                ps.setLong( iIndex , idTotalUuoo );
                iIndex++;
                ps.setLong( iIndex , optimistLock );
                if ( ps.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TOTAL_UUOO");
            } finally {
                if ( ps != null ) ps.close();}
            setOptimistLock( iNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }
    
 
    /**
     * Deletes this register in the table. 
     * Takes as reference the primary key value and the optimist lock.
     * IMPORTANT: This method must be used very carefully. The corresponding register will be deleted from the table permanently.
     * If someone else updated this register in the meanwhile, the optimist lock won't match and you'll receive an error,
     * so you can be sure the base data is not corrupted.
     * @param _connection You must provide an opened connection that is not in autocommit mode. 
     * @throws SQLException When a database error occurs
     * @throws GcgcCorruptedRegisterException When no registers are deleted: shouldn't exist this register, or the register has been updated/deleted
     * @return true in all occasions
    */
    public boolean delete( Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {

        int iIndex = 1;
        PreparedStatement ps = null;
        try 
        {
            ps = _connection.prepareStatement(      "DELETE FROM CENMAN_EM_PARTE_TOTAL_UUOO WHERE ID_TOTAL_UUOO=? AND OPTIMIST_LOCK=?");
                
                ps.setLong( iIndex , idTotalUuoo );
                iIndex++;
                ps.setLong( iIndex , optimistLock );
                if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PARTE_TOTAL_UUOO");
        } finally {
            if ( ps != null ) ps.close();}
        setModifiedFlags();
        return true;
    }
    
 
    /**
     * Reads (searching for its primary key) this register in the table, if it exists, and load its own data (all its attributes).
     * You must provide the values for all the primary key(s) of this object.
     * It is usefull vor checking if something exists, but it returns a new object instead of just loading itself.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside). 
     * @param _idTotalUuoo Value for primary key idTotalUuoo
     * @throws SQLException When a database error occurs
     * @return This register if it exists, null when there's no register for the argument that you've passed
    */
    public static CenmanEmParteTotalUuoo read( Connection _connection
        , long _idTotalUuoo ) throws SQLException
    {
        CenmanEmParteTotalUuoo refCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();

        int iIndex = 1;
        PreparedStatement ps = null;
        
        ps = _connection.prepareStatement(   
        "SELECT * FROM CENMAN_EM_PARTE_TOTAL_UUOO WHERE ID_TOTAL_UUOO=?");

        ps.setLong( iIndex , _idTotalUuoo );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() ) {
            refCenmanEmParteTotalUuoo.loadResultSet( rs );
        }
        else {
            refCenmanEmParteTotalUuoo = null;
        }
        ps.close();
        return refCenmanEmParteTotalUuoo;
  }
    
 
    /**
     * Auxiliary method to load the (self) data when a search method is called. You should'n call this method directly.
     * @param _rs A row of the resultset (for performance reasons, no resultset.next() is done here).
     * @throws SQLException When a database error occurs
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idTotalUuoo = _rs.getLong( "ID_TOTAL_UUOO" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x1 ): (short)(__flagsNul & 0xfffe));
        idParte = _rs.getLong( "ID_PARTE" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x2 ): (short)(__flagsNul & 0xfffd));
        numPersonas = _rs.getLong( "NUM_PERSONAS" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x4 ): (short)(__flagsNul & 0xfffb));
        numHoras = _rs.getDouble( "NUM_HORAS" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x8 ): (short)(__flagsNul & 0xfff7));
        impTotal = _rs.getDouble( "IMP_TOTAL" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x10 ): (short)(__flagsNul & 0xffef));
        observaciones = _rs.getString( "OBSERVACIONES" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x20 ): (short)(__flagsNul & 0xffdf));
        numUuoo = _rs.getDouble( "NUM_UUOO" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x40 ): (short)(__flagsNul & 0xffbf));
        if ( ( _rs.getDate("CREATE_DATE") ) != null ){
            createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
        }
        else
            createDate = null;
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x80 ): (short)(__flagsNul & 0xff7f));
        if ( ( _rs.getDate("UPDATE_DATE") ) != null ){
            updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
        }
        else
            updateDate = null;
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x100 ): (short)(__flagsNul & 0xfeff));
        updateUser = _rs.getString( "UPDATE_USER" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x200 ): (short)(__flagsNul & 0xfdff));
        updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x400 ): (short)(__flagsNul & 0xfbff));
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        __flagsNul = (_rs.wasNull()? (short)(__flagsNul | 0x800 ): (short)(__flagsNul & 0xf7ff));
        resetModifiedFlags();
    }
    
 
    /**
     * Searches by a criteria. The criteria is allowed to be null.
     * You can specify an Order by rule, wich will presort the Vector that 
     * the method does return (it can be also null, then no order will be applied).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _order String of one or more fields for the Order by, otherwise null (no order applied).
     * @throws SQLException When a database error occurs
     * @return A Vector of CenmanEmParteTotalUuoo objects, all the registers (of this table) that meets the effects of the where and order clause applied,
     * it will be empty if not registers meets those criterias.
    */
    public static Vector search( Connection _connection, String _where, String _order ) throws SQLException
    {
		String query = "SELECT * FROM CENMAN_EM_PARTE_TOTAL_UUOO ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
        	query += "WHERE " + _where + " ";
        }

		if ((_order != null) && (_order.trim().length() > 0))
		{
			query += " ORDER BY " + _order + " ";
		}

		Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEmParteTotalUuooes = new Vector();
        CenmanEmParteTotalUuoo myCenmanEmParteTotalUuoo;

		while (ls_rs.next())
		{
			myCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
			myCenmanEmParteTotalUuoo.loadResultSet(ls_rs);
			myCenmanEmParteTotalUuooes.addElement(myCenmanEmParteTotalUuoo);
		}
		ls_rs.close();
		myStatement.close();
        return myCenmanEmParteTotalUuooes;
    }
    
    /**
     * Creates an iterator for search by a criteria. The criteria is allowed to be null.
     * You can specify an Order by rule, wich will presort the elements of the iterator 
     * (it can be also null, then no order will be applied).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * BE CAREFUL: This iterator doesn't close the resultset nor the associated Statement objects by itself,
     * you should call the close method to clean this resources.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _order String of one or more fields for the Order by, otherwise null (no order applied).
     * @throws SQLException When a database error occurs
     * @return A ISQLIterator of CenmanEmParteTotalUuoo objects, all the registers (of this table) that meets the effects of the where and order clause applied,
     * it will be empty if not registers meets those criterias.
    */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _order )
       throws SQLException
    {
		String query = "SELECT * FROM CENMAN_EM_PARTE_TOTAL_UUOO ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
        	query += "WHERE " + _where + " ";
        }

		if ((_order != null) && (_order.trim().length() > 0))
		{
			query += " ORDER BY " + _order + " ";
		}

		Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        
        ISQLIterator itCenmanEmParteTotalUuooes = new SQLIterator(ls_rs);
        
        return itCenmanEmParteTotalUuooes;
    }
    
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) 
          throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext()
          throws SQLException
        { return ne; }      
        
        public Object next()
          throws SQLException
        {
            if ( hasNext() )
            {   
                CenmanEmParteTotalUuoo myCenmanEmParteTotalUuoo = new CenmanEmParteTotalUuoo();
                myCenmanEmParteTotalUuoo.loadResultSet( rs );
                ne = rs.next();
                return myCenmanEmParteTotalUuoo;
            }
            else throw new NoSuchElementException();
        }

        public void close()
          throws SQLException
        { 
            rs.getStatement().close();
            rs.close();
        }
    }
 
    /**
     * Counts the registers that meet a criteria. The criteria is allowed to be null (then the number of all the registers of this table is returned).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @throws SQLException When a database error occurs
     * @return The number of registers that meet the effects of the where clause applied over this table,
     * it will be 0 if not registers meets those criterias.
    */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_TOTAL_UUOO ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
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
     * For queries with SUM: calculates the sum of the values in a column that meet a criteria. The criteria is allowed to be null (then the sum for all the registers in this table is returned).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _columnName The column name to do the summatory over it.
     * @throws SQLException When a database error occurs
     * @return The summatory of column values in the registers that meet the effects of the where clause applied over this table,
     * it will be 0 if not registers meets those criterias.
    */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PARTE_TOTAL_UUOO ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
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
     * Executes a function over a column in the registers that meet a criteria. The criteria is allowed to be null (then the function will be applied over all the column values in this table).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _columnName The column name to apply the function over.
     * @param _function The function you wnat to execute in the SQLLanguage of your Data Base
     * @throws SQLException When a database error occurs
     * @return The result of applying the function over the column values in the registers that meet the effects of the where clause applied over this table.
    */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PARTE_TOTAL_UUOO ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
        	query += "WHERE " + _where + " ";
        }
        
		Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() )
        {
        
            obj_result = ls_rs.getObject( "CALCULATION" );
            if ( obj_result instanceof BigDecimal )
                obj_result = new Double ( ((BigDecimal)obj_result).doubleValue() );
            else if ( obj_result instanceof Timestamp )
                obj_result = new Date ( ((Timestamp)obj_result).getTime() );
        }
        ls_rs.close();
        myStatement.close();        
        
        return obj_result;
    }


    /**
     * Searches the bigger value of a column in this table. The criteria is allowed to be null (then the function will be applied over all the column values in this table).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _columnName The column name to search the maximum of.
     * @throws SQLException When a database error occurs
     * @return The result of applying the function over the column values in the registers that meet the effects of the where clause applied over this table.
    */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }


    /**
     * Searches the smallest value of a column in this table. The criteria is allowed to be null (then the function will be applied over all the column values in this table).
     * You'self must prepare each string elements in the right sintax of SQL, taking attention of not to permit a SQLInjection attack, willing.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @param _where String of one or more conditions, otherwise null to return all the values (all the registers). Must be in the right sintax of SQL.
     * @param _columnName The column name to search the minimum of.
     * @throws SQLException When a database error occurs
     * @return The result of applying the function over the column values in the registers that meet the effects of the where clause applied over this table.
    */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }


    /**
     * Set the value for primary keys in this object according to its own policy, taking the next value of a sequence.
     * You can override this method.
     * @param _connection You must provide an opened Connection (this method does not commit/close it, you should do it outside)
     * @throws SQLException When a database error occurs
    */
    public void newId(Connection _connection) throws SQLException{
        setIdTotalUuoo (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EM_PARTE_TOTAL_UUOO", getClass().getName(), _connection ) );
    }

    /**
     * Set the value for primary keys in this object according to its own policy, taking the next value of a sequence.
     * You can override this method.
     * THE CONNECTION WILL BE TAKEN FROM POOL AND RETURNED, IT SHOULD ONLY BE USED IF YOU HAVE NO TRANSACTION BERING EXECUTED, 
     * OTHERWISE USE THE OTHER METHOD (AND YOU'S BE REALLY SURE ABOUT WHAT YOU ARE DOING).
     * @throws SQLException When a database error occurs
    */
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId (conn);
        } finally {
            if (conn != null)
                refPool.freeConnection( conn );
        }
    }

}
