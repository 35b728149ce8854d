/*
 * Maps one row of CENMAN_RP_SIM_PPTO_DETALLE to an object of 23 column fields and moves it to and
 * from the database over JDBC. Two int bitmasks shadow the fields, with one bit per column in
 * column order: __flagsNul marks SQL NULL, and __flagsMod marks a change since the last load or
 * write. insert() and update() write only the modified columns, bind NULL where the null bit is
 * set, and then clear the modified bits. OPTIMIST_LOCK holds a version counter that insert sets to
 * 1 and that update and delete match in their WHERE clause, so a row changed in the meantime makes
 * them throw. Static helpers search, count and aggregate using caller-supplied WHERE text.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * VO of CENMAN_RP_SIM_PPTO_DETALLE
 */
public class CenmanRpSimPptoDetalle
{

    /**
     * Lists all 23 columns in the fixed order in which insertAll() binds its values. The 23rd
     * placeholder is OPTIMIST_LOCK, which insertAll() always binds to 1. A new column has to go
     * into the column list, the placeholder list and the same position of insertAll()'s bind
     * sequence, or every later value lands in the wrong column.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_SIM_PPTO_DETALLE(ID_RP_PPTO_DETALLE,ID_RP_PPTO,COD_CONTRATO,DES_CONTRATO,TIPO_CONTRATO,COD_SERV_EJEC,IMP_CONTRATO,IMP_MAT_N_ALM,IMP_MAT_ALM,IMP_OTROS,DET_OTROS,COD_CONTRATISTA,IMP_OFERTA,IMP_ADJ,IMP_AMPL,IMP_RED,DET_A_R,DOC_SOP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete(). The row is removed only if both the key and the lock counter still equal
	 * the object's values. Zero affected rows means the row is missing, or it was changed since
	 * this object last read or wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_SIM_PPTO_DETALLE WHERE ID_RP_PPTO_DETALLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read(). SELECT * lets loadResultSet() fetch each column by name, so the physical
	 * column order of the table does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_SIM_PPTO_DETALLE WHERE ID_RP_PPTO_DETALLE=?";
	

    /**
     * Key column, held in bit 0x00000001 of both masks. update() and delete() bind it in their
     * WHERE clause, and newId() can fill it from a sequence.
     */
    private long idRpPptoDetalle;
    /**
     * Bit 0x00000002; written with Types.NUMERIC when NULL, like the other long columns.
     */
    private long idRpPpto;
    /**
     * String columns COD_CONTRATO, DES_CONTRATO, TIPO_CONTRATO and COD_SERV_EJEC use bits 0x4
     * through 0x20. Their getters turn null into "".
     */
    private String codContrato;
    private String desContrato;
    private String tipoContrato;
    private String codServEjec;
    /**
     * Amount columns are held as double and bound with setDouble, or with Types.DOUBLE when NULL.
     * A NULL column reads back as 0 with its null bit set, so a value of 0 alone does not mean
     * NULL.
     */
    private double impContrato;
    private double impMatNAlm;
    private double impMatAlm;
    private double impOtros;
    private String detOtros;
    /**
     * A long code column at bit 0x00000800, bound as NUMERIC when NULL.
     */
    private long codContratista;
    private double impOferta;
    private double impAdj;
    private double impAmpl;
    private double impRed;
    private String detAR;
    private String docSop;
    /**
     * CREATE_DATE and UPDATE_DATE are java.sql.Date values. insert() and update() send them as
     * Timestamps built from getTime(), so any time-of-day part the Date carries goes along.
     */
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Version counter for optimistic locking at bit 0x00400000. The insert methods set it to 1,
     * and update() advances it, wrapping back to 1 after 99.
     */
    private long optimistLock;

    /**
     * All 32 bits start set, so a new object reports every column as NULL until a setter or
     * loadResultSet() clears that column's bit. Bits 23 to 31 are never cleared or read.
     */
    private int __flagsNul = 0xffffffff;  //flags used to indicate the NULL fields
    /**
     * Starts clear, so a new object has no modified columns. insert() on such an object sends only
     * OPTIMIST_LOCK, and update() does nothing until a setter runs.
     */
    private int __flagsMod = 0x00000000;  //flags used to indicate the modified fields

    //constructors

    public CenmanRpSimPptoDetalle()
    {
    }

    /** 
     * Getter function for the field ID_RP_PPTO_DETALLE
     */
    public long getIdRpPptoDetalle()
    {
        // Returns 0 both when the column is NULL and when it holds zero; isNullIdRpPptoDetalle()
        // tells the two apart.
        return this.idRpPptoDetalle;
    }

    /** 
     * Setter function for the field ID_RP_PPTO_DETALLE
     */
    public void setIdRpPptoDetalle(long _idRpPptoDetalle)
    {
        this.idRpPptoDetalle = _idRpPptoDetalle;
        // Setting the modified bit makes insert() and update() include this column. The mask
        // 0xfffffffe then clears only bit 0 of __flagsNul, so the value is bound instead of NULL.
        this.__flagsMod = this.__flagsMod | 0x00000001;
        this.__flagsNul = this.__flagsNul & 0xfffffffe;
    }

    /** 
     * Setter function to set the field ID_RP_PPTO_DETALLE to NULL
     */
    public void setNullIdRpPptoDetalle()
    {
        // NULL is kept as 0 in the primitive field, with bit 0 set in both masks. The next
        // insert() or update() then sends SQL NULL for this column.
        this.idRpPptoDetalle = 0;
        this.__flagsMod = this.__flagsMod | 0x00000001;
        this.__flagsNul = this.__flagsNul | 0x00000001;
    }
    
    /**
    * Returns the sumatory of the field ID_RP_PPTO_DETALLE of all the objects that correspond to the WHERE clause
    */
    public static double sumIdRpPptoDetalle(Connection _connection, String _where) throws SQLException
    {
    	// Runs SELECT SUM over the key column through sumByCriteria(), which also explains how
    	// _where is applied and what an empty match returns.
    	return sumByCriteria(_connection, _where, "ID_RP_PPTO_DETALLE");
    }

    /** 
     * Returns 'true' if the field ID_RP_PPTO_DETALLE has the default value null
     */
    public boolean isNullIdRpPptoDetalle()
    {
        // The only reliable NULL test for a numeric column, because the getter returns 0 both for
        // NULL and for a stored zero.
        return (this.__flagsNul & 0x00000001) != 0;
    }

    /** 
     * Getter function for the field ID_RP_PPTO
     */
    public long getIdRpPpto()
    {
        return this.idRpPpto;
    }

    /** 
     * Setter function for the field ID_RP_PPTO
     */
    public void setIdRpPpto(long _idRpPpto)
    {
        this.idRpPpto = _idRpPpto;
        this.__flagsMod = this.__flagsMod | 0x00000002;
        // 0xfffffffd is the complement of 0x2. On a new object __flagsNul goes from 0xffffffff to
        // 0xfffffffd, so only ID_RP_PPTO stops reading as NULL.
        this.__flagsNul = this.__flagsNul & 0xfffffffd;
    }

    /** 
     * Setter function to set the field ID_RP_PPTO to NULL
     */
    public void setNullIdRpPpto()
    {
        this.idRpPpto = 0;
        this.__flagsMod = this.__flagsMod | 0x00000002;
        // Sets bit 0x2 in both masks, so the column counts as changed and is written as NULL, and
        // getIdRpPpto() returns 0.
        this.__flagsNul = this.__flagsNul | 0x00000002;
    }
    
    /**
    * Returns the sumatory of the field ID_RP_PPTO of all the objects that correspond to the WHERE clause
    */
    public static double sumIdRpPpto(Connection _connection, String _where) throws SQLException
    {
    	// Sums an identifier column with the same double-returning helper that the amount columns
    	// use.
    	return sumByCriteria(_connection, _where, "ID_RP_PPTO");
    }

    /** 
     * Returns 'true' if the field ID_RP_PPTO has the default value null
     */
    public boolean isNullIdRpPpto()
    {
        return (this.__flagsNul & 0x00000002) != 0;
    }

    /** 
     * Getter function for the field COD_CONTRATO
     */
    public String getCodContrato()
    {
    	// An unset or NULL string and the literal text "null" both come back as "". Use
    	// isNullCodContrato() to tell a real NULL from an empty value.
    	if ( this.codContrato == null ) return "";
        if( this.codContrato.equals("null") ) return "";
        
        return this.codContrato;
    }

    /** 
     * Setter function for the field COD_CONTRATO
     */
    public void setCodContrato(String _codContrato)
    {
        this.codContrato = _codContrato;
        this.__flagsMod = this.__flagsMod | 0x00000004;
        // The null bit follows the value just stored. setCodContrato(null) therefore acts like
        // setNullCodContrato(): bit 0x4 is set in both masks, and insert() or update() binds SQL
        // NULL.
        this.__flagsNul = codContrato == null ? this.__flagsNul | 0x00000004 : this.__flagsNul & 0xfffffffb;
    }

    /** 
     * Setter function to set the field COD_CONTRATO to NULL
     */
    public void setNullCodContrato()
    {
        this.codContrato = null;
        this.__flagsMod = this.__flagsMod | 0x00000004;
        this.__flagsNul = this.__flagsNul | 0x00000004;
    }
    /** 
     * Returns 'true' if the field COD_CONTRATO has the default value null
     */
    public boolean isNullCodContrato()
    {
        // Reflects only __flagsNul, so it is also true for a new object whose COD_CONTRATO was
        // never assigned.
        return (this.__flagsNul & 0x00000004) != 0;
    }

    /** 
     * Getter function for the field DES_CONTRATO
     */
    public String getDesContrato()
    {
    	// Same rule as the other string getters: null and the text "null" both read as "".
    	if ( this.desContrato == null ) return "";
        if( this.desContrato.equals("null") ) return "";
        
        return this.desContrato;
    }

    /** 
     * Setter function for the field DES_CONTRATO
     */
    public void setDesContrato(String _desContrato)
    {
        this.desContrato = _desContrato;
        this.__flagsMod = this.__flagsMod | 0x00000008;
        // 0xfffffff7 clears bit 0x8 when a non-null description arrives. A null argument sets that
        // bit instead.
        this.__flagsNul = desContrato == null ? this.__flagsNul | 0x00000008 : this.__flagsNul & 0xfffffff7;
    }

    /** 
     * Setter function to set the field DES_CONTRATO to NULL
     */
    public void setNullDesContrato()
    {
        this.desContrato = null;
        this.__flagsMod = this.__flagsMod | 0x00000008;
        this.__flagsNul = this.__flagsNul | 0x00000008;
    }
    /** 
     * Returns 'true' if the field DES_CONTRATO has the default value null
     */
    public boolean isNullDesContrato()
    {
        return (this.__flagsNul & 0x00000008) != 0;
    }

    /** 
     * Getter function for the field TIPO_CONTRATO
     */
    public String getTipoContrato()
    {
    	if ( this.tipoContrato == null ) return "";
        if( this.tipoContrato.equals("null") ) return "";
        
        return this.tipoContrato;
    }

    /** 
     * Setter function for the field TIPO_CONTRATO
     */
    public void setTipoContrato(String _tipoContrato)
    {
        this.tipoContrato = _tipoContrato;
        this.__flagsMod = this.__flagsMod | 0x00000010;
        // The same pattern with bit 0x10. An empty string "" is a non-null value here and clears
        // the null bit, so it is written as an empty string, not as NULL.
        this.__flagsNul = tipoContrato == null ? this.__flagsNul | 0x00000010 : this.__flagsNul & 0xffffffef;
    }

    /** 
     * Setter function to set the field TIPO_CONTRATO to NULL
     */
    public void setNullTipoContrato()
    {
        this.tipoContrato = null;
        this.__flagsMod = this.__flagsMod | 0x00000010;
        this.__flagsNul = this.__flagsNul | 0x00000010;
    }
    /** 
     * Returns 'true' if the field TIPO_CONTRATO has the default value null
     */
    public boolean isNullTipoContrato()
    {
        return (this.__flagsNul & 0x00000010) != 0;
    }

    /** 
     * Getter function for the field COD_SERV_EJEC
     */
    public String getCodServEjec()
    {
    	if ( this.codServEjec == null ) return "";
        if( this.codServEjec.equals("null") ) return "";
        
        return this.codServEjec;
    }

    /** 
     * Setter function for the field COD_SERV_EJEC
     */
    public void setCodServEjec(String _codServEjec)
    {
        this.codServEjec = _codServEjec;
        this.__flagsMod = this.__flagsMod | 0x00000020;
        // Bit 0x20 covers COD_SERV_EJEC in both masks and in every SQL-building pass.
        this.__flagsNul = codServEjec == null ? this.__flagsNul | 0x00000020 : this.__flagsNul & 0xffffffdf;
    }

    /** 
     * Setter function to set the field COD_SERV_EJEC to NULL
     */
    public void setNullCodServEjec()
    {
        this.codServEjec = null;
        this.__flagsMod = this.__flagsMod | 0x00000020;
        this.__flagsNul = this.__flagsNul | 0x00000020;
    }
    /** 
     * Returns 'true' if the field COD_SERV_EJEC has the default value null
     */
    public boolean isNullCodServEjec()
    {
        return (this.__flagsNul & 0x00000020) != 0;
    }

    /** 
     * Getter function for the field IMP_CONTRATO
     */
    public double getImpContrato()
    {
        return this.impContrato;
    }

    /** 
     * Setter function for the field IMP_CONTRATO
     */
    public void setImpContrato(double _impContrato)
    {
        this.impContrato = _impContrato;
        this.__flagsMod = this.__flagsMod | 0x00000040;
        // 0xffffffbf is the complement of 0x40, so only the IMP_CONTRATO null bit is cleared.
        // Storing 0.0 still counts as a non-null value.
        this.__flagsNul = this.__flagsNul & 0xffffffbf;
    }

    /** 
     * Setter function to set the field IMP_CONTRATO to NULL
     */
    public void setNullImpContrato()
    {
        this.impContrato = 0;
        this.__flagsMod = this.__flagsMod | 0x00000040;
        // The field drops to 0 and bit 0x40 is set, so a later getImpContrato() returns 0.0 while
        // isNullImpContrato() returns true.
        this.__flagsNul = this.__flagsNul | 0x00000040;
    }
    
    /**
    * Returns the sumatory of the field IMP_CONTRATO of all the objects that correspond to the WHERE clause
    */
    public static double sumImpContrato(Connection _connection, String _where) throws SQLException
    {
    	// Sums IMP_CONTRATO over the matching rows. SQL SUM skips rows where the column is NULL.
    	return sumByCriteria(_connection, _where, "IMP_CONTRATO");
    }

    /** 
     * Returns 'true' if the field IMP_CONTRATO has the default value null
     */
    public boolean isNullImpContrato()
    {
        return (this.__flagsNul & 0x00000040) != 0;
    }

    /** 
     * Getter function for the field IMP_MAT_N_ALM
     */
    public double getImpMatNAlm()
    {
        return this.impMatNAlm;
    }

    /** 
     * Setter function for the field IMP_MAT_N_ALM
     */
    public void setImpMatNAlm(double _impMatNAlm)
    {
        this.impMatNAlm = _impMatNAlm;
        this.__flagsMod = this.__flagsMod | 0x00000080;
        // Bit 0x80 belongs to IMP_MAT_N_ALM. The mask 0xffffff7f clears just that bit.
        this.__flagsNul = this.__flagsNul & 0xffffff7f;
    }

    /** 
     * Setter function to set the field IMP_MAT_N_ALM to NULL
     */
    public void setNullImpMatNAlm()
    {
        this.impMatNAlm = 0;
        this.__flagsMod = this.__flagsMod | 0x00000080;
        this.__flagsNul = this.__flagsNul | 0x00000080;
    }
    
    /**
    * Returns the sumatory of the field IMP_MAT_N_ALM of all the objects that correspond to the WHERE clause
    */
    public static double sumImpMatNAlm(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_MAT_N_ALM");
    }

    /** 
     * Returns 'true' if the field IMP_MAT_N_ALM has the default value null
     */
    public boolean isNullImpMatNAlm()
    {
        return (this.__flagsNul & 0x00000080) != 0;
    }

    /** 
     * Getter function for the field IMP_MAT_ALM
     */
    public double getImpMatAlm()
    {
        return this.impMatAlm;
    }

    /** 
     * Setter function for the field IMP_MAT_ALM
     */
    public void setImpMatAlm(double _impMatAlm)
    {
        this.impMatAlm = _impMatAlm;
        this.__flagsMod = this.__flagsMod | 0x00000100;
        // IMP_MAT_ALM is bit 0x100. The mask 0xfffffeff leaves all other null bits as they were.
        this.__flagsNul = this.__flagsNul & 0xfffffeff;
    }

    /** 
     * Setter function to set the field IMP_MAT_ALM to NULL
     */
    public void setNullImpMatAlm()
    {
        this.impMatAlm = 0;
        this.__flagsMod = this.__flagsMod | 0x00000100;
        this.__flagsNul = this.__flagsNul | 0x00000100;
    }
    
    /**
    * Returns the sumatory of the field IMP_MAT_ALM of all the objects that correspond to the WHERE clause
    */
    public static double sumImpMatAlm(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_MAT_ALM");
    }

    /** 
     * Returns 'true' if the field IMP_MAT_ALM has the default value null
     */
    public boolean isNullImpMatAlm()
    {
        return (this.__flagsNul & 0x00000100) != 0;
    }

    /** 
     * Getter function for the field IMP_OTROS
     */
    public double getImpOtros()
    {
        return this.impOtros;
    }

    /** 
     * Setter function for the field IMP_OTROS
     */
    public void setImpOtros(double _impOtros)
    {
        this.impOtros = _impOtros;
        this.__flagsMod = this.__flagsMod | 0x00000200;
        // IMP_OTROS is bit 0x200. The mask 0xfffffdff clears only that bit.
        this.__flagsNul = this.__flagsNul & 0xfffffdff;
    }

    /** 
     * Setter function to set the field IMP_OTROS to NULL
     */
    public void setNullImpOtros()
    {
        this.impOtros = 0;
        this.__flagsMod = this.__flagsMod | 0x00000200;
        this.__flagsNul = this.__flagsNul | 0x00000200;
    }
    
    /**
    * Returns the sumatory of the field IMP_OTROS of all the objects that correspond to the WHERE clause
    */
    public static double sumImpOtros(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_OTROS");
    }

    /** 
     * Returns 'true' if the field IMP_OTROS has the default value null
     */
    public boolean isNullImpOtros()
    {
        return (this.__flagsNul & 0x00000200) != 0;
    }

    /** 
     * Getter function for the field DET_OTROS
     */
    public String getDetOtros()
    {
    	if ( this.detOtros == null ) return "";
        if( this.detOtros.equals("null") ) return "";
        
        return this.detOtros;
    }

    /** 
     * Setter function for the field DET_OTROS
     */
    public void setDetOtros(String _detOtros)
    {
        this.detOtros = _detOtros;
        this.__flagsMod = this.__flagsMod | 0x00000400;
        // DET_OTROS uses bit 0x400. As with the other string setters, a null argument marks the
        // column NULL.
        this.__flagsNul = detOtros == null ? this.__flagsNul | 0x00000400 : this.__flagsNul & 0xfffffbff;
    }

    /** 
     * Setter function to set the field DET_OTROS to NULL
     */
    public void setNullDetOtros()
    {
        this.detOtros = null;
        this.__flagsMod = this.__flagsMod | 0x00000400;
        this.__flagsNul = this.__flagsNul | 0x00000400;
    }
    /** 
     * Returns 'true' if the field DET_OTROS has the default value null
     */
    public boolean isNullDetOtros()
    {
        return (this.__flagsNul & 0x00000400) != 0;
    }

    /** 
     * Getter function for the field COD_CONTRATISTA
     */
    public long getCodContratista()
    {
        return this.codContratista;
    }

    /** 
     * Setter function for the field COD_CONTRATISTA
     */
    public void setCodContratista(long _codContratista)
    {
        this.codContratista = _codContratista;
        this.__flagsMod = this.__flagsMod | 0x00000800;
        // COD_CONTRATISTA is bit 0x800. Like the two id columns it is a long and is bound as
        // NUMERIC when NULL.
        this.__flagsNul = this.__flagsNul & 0xfffff7ff;
    }

    /** 
     * Setter function to set the field COD_CONTRATISTA to NULL
     */
    public void setNullCodContratista()
    {
        this.codContratista = 0;
        this.__flagsMod = this.__flagsMod | 0x00000800;
        this.__flagsNul = this.__flagsNul | 0x00000800;
    }
    
    /**
    * Returns the sumatory of the field COD_CONTRATISTA of all the objects that correspond to the WHERE clause
    */
    public static double sumCodContratista(Connection _connection, String _where) throws SQLException
    {
    	// The sum comes back as a double through sumByCriteria(), like the amount sums.
    	return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
    }

    /** 
     * Returns 'true' if the field COD_CONTRATISTA has the default value null
     */
    public boolean isNullCodContratista()
    {
        return (this.__flagsNul & 0x00000800) != 0;
    }

    /** 
     * Getter function for the field IMP_OFERTA
     */
    public double getImpOferta()
    {
        return this.impOferta;
    }

    /** 
     * Setter function for the field IMP_OFERTA
     */
    public void setImpOferta(double _impOferta)
    {
        this.impOferta = _impOferta;
        this.__flagsMod = this.__flagsMod | 0x00001000;
        // IMP_OFERTA is bit 0x1000. The mask 0xffffefff clears only that bit.
        this.__flagsNul = this.__flagsNul & 0xffffefff;
    }

    /** 
     * Setter function to set the field IMP_OFERTA to NULL
     */
    public void setNullImpOferta()
    {
        this.impOferta = 0;
        this.__flagsMod = this.__flagsMod | 0x00001000;
        this.__flagsNul = this.__flagsNul | 0x00001000;
    }
    
    /**
    * Returns the sumatory of the field IMP_OFERTA of all the objects that correspond to the WHERE clause
    */
    public static double sumImpOferta(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_OFERTA");
    }

    /** 
     * Returns 'true' if the field IMP_OFERTA has the default value null
     */
    public boolean isNullImpOferta()
    {
        return (this.__flagsNul & 0x00001000) != 0;
    }

    /** 
     * Getter function for the field IMP_ADJ
     */
    public double getImpAdj()
    {
        return this.impAdj;
    }

    /** 
     * Setter function for the field IMP_ADJ
     */
    public void setImpAdj(double _impAdj)
    {
        this.impAdj = _impAdj;
        this.__flagsMod = this.__flagsMod | 0x00002000;
        // IMP_ADJ is bit 0x2000. The mask 0xffffdfff clears only that bit.
        this.__flagsNul = this.__flagsNul & 0xffffdfff;
    }

    /** 
     * Setter function to set the field IMP_ADJ to NULL
     */
    public void setNullImpAdj()
    {
        this.impAdj = 0;
        this.__flagsMod = this.__flagsMod | 0x00002000;
        this.__flagsNul = this.__flagsNul | 0x00002000;
    }
    
    /**
    * Returns the sumatory of the field IMP_ADJ of all the objects that correspond to the WHERE clause
    */
    public static double sumImpAdj(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_ADJ");
    }

    /** 
     * Returns 'true' if the field IMP_ADJ has the default value null
     */
    public boolean isNullImpAdj()
    {
        return (this.__flagsNul & 0x00002000) != 0;
    }

    /** 
     * Getter function for the field IMP_AMPL
     */
    public double getImpAmpl()
    {
        return this.impAmpl;
    }

    /** 
     * Setter function for the field IMP_AMPL
     */
    public void setImpAmpl(double _impAmpl)
    {
        this.impAmpl = _impAmpl;
        this.__flagsMod = this.__flagsMod | 0x00004000;
        // IMP_AMPL is bit 0x4000. The mask 0xffffbfff clears only that bit.
        this.__flagsNul = this.__flagsNul & 0xffffbfff;
    }

    /** 
     * Setter function to set the field IMP_AMPL to NULL
     */
    public void setNullImpAmpl()
    {
        this.impAmpl = 0;
        this.__flagsMod = this.__flagsMod | 0x00004000;
        this.__flagsNul = this.__flagsNul | 0x00004000;
    }
    
    /**
    * Returns the sumatory of the field IMP_AMPL of all the objects that correspond to the WHERE clause
    */
    public static double sumImpAmpl(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_AMPL");
    }

    /** 
     * Returns 'true' if the field IMP_AMPL has the default value null
     */
    public boolean isNullImpAmpl()
    {
        return (this.__flagsNul & 0x00004000) != 0;
    }

    /** 
     * Getter function for the field IMP_RED
     */
    public double getImpRed()
    {
        return this.impRed;
    }

    /** 
     * Setter function for the field IMP_RED
     */
    public void setImpRed(double _impRed)
    {
        this.impRed = _impRed;
        this.__flagsMod = this.__flagsMod | 0x00008000;
        // IMP_RED is bit 0x8000, the last bit of the low 16. The mask 0xffff7fff clears it.
        this.__flagsNul = this.__flagsNul & 0xffff7fff;
    }

    /** 
     * Setter function to set the field IMP_RED to NULL
     */
    public void setNullImpRed()
    {
        this.impRed = 0;
        this.__flagsMod = this.__flagsMod | 0x00008000;
        this.__flagsNul = this.__flagsNul | 0x00008000;
    }
    
    /**
    * Returns the sumatory of the field IMP_RED of all the objects that correspond to the WHERE clause
    */
    public static double sumImpRed(Connection _connection, String _where) throws SQLException
    {
    	return sumByCriteria(_connection, _where, "IMP_RED");
    }

    /** 
     * Returns 'true' if the field IMP_RED has the default value null
     */
    public boolean isNullImpRed()
    {
        return (this.__flagsNul & 0x00008000) != 0;
    }

    /** 
     * Getter function for the field DET_A_R
     */
    public String getDetAR()
    {
    	// As with the other strings, "" comes back both for NULL and for the stored text "null".
    	if ( this.detAR == null ) return "";
        if( this.detAR.equals("null") ) return "";
        
        return this.detAR;
    }

    /** 
     * Setter function for the field DET_A_R
     */
    public void setDetAR(String _detAR)
    {
        this.detAR = _detAR;
        this.__flagsMod = this.__flagsMod | 0x00010000;
        // DET_A_R is bit 0x10000, the first column above the low 16 bits. The mask 0xfffeffff
        // clears it.
        this.__flagsNul = detAR == null ? this.__flagsNul | 0x00010000 : this.__flagsNul & 0xfffeffff;
    }

    /** 
     * Setter function to set the field DET_A_R to NULL
     */
    public void setNullDetAR()
    {
        this.detAR = null;
        this.__flagsMod = this.__flagsMod | 0x00010000;
        this.__flagsNul = this.__flagsNul | 0x00010000;
    }
    /** 
     * Returns 'true' if the field DET_A_R has the default value null
     */
    public boolean isNullDetAR()
    {
        return (this.__flagsNul & 0x00010000) != 0;
    }

    /** 
     * Getter function for the field DOC_SOP
     */
    public String getDocSop()
    {
    	if ( this.docSop == null ) return "";
        if( this.docSop.equals("null") ) return "";
        
        return this.docSop;
    }

    /** 
     * Setter function for the field DOC_SOP
     */
    public void setDocSop(String _docSop)
    {
        this.docSop = _docSop;
        this.__flagsMod = this.__flagsMod | 0x00020000;
        // DOC_SOP is bit 0x20000. The mask 0xfffdffff clears it when the value is not null.
        this.__flagsNul = docSop == null ? this.__flagsNul | 0x00020000 : this.__flagsNul & 0xfffdffff;
    }

    /** 
     * Setter function to set the field DOC_SOP to NULL
     */
    public void setNullDocSop()
    {
        this.docSop = null;
        this.__flagsMod = this.__flagsMod | 0x00020000;
        this.__flagsNul = this.__flagsNul | 0x00020000;
    }
    /** 
     * Returns 'true' if the field DOC_SOP has the default value null
     */
    public boolean isNullDocSop()
    {
        return (this.__flagsNul & 0x00020000) != 0;
    }

    /** 
     * Getter function for the field CREATE_DATE
     */
    public Date getCreateDate()
    {
        // Returns the stored Date reference itself, so changing that object changes this field
        // without touching the flag bits.
        return this.createDate;
    }

    /** 
     * Setter function for the field CREATE_DATE
     */
    public void setCreateDate(Date _createDate)
    {
    	// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
    	// argument. The null bit below is decided on that result, not on the raw argument.
    	Date aux = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    	
        this.createDate = aux;
        this.__flagsMod = this.__flagsMod | 0x00040000;
        this.__flagsNul = createDate == null ? this.__flagsNul | 0x00040000 : this.__flagsNul & 0xfffbffff;
    }
    /** 
     * Setter function for the field CREATE_DATE
     */    
    public void setCreateDateExtended(Date _createDate)
    {
     	// Stores the argument unchanged, without the helper used by setCreateDate(). Both setters
     	// share bit 0x00040000, so either one marks CREATE_DATE for the next insert or update.
     	this.createDate = _createDate;
        this.__flagsMod = this.__flagsMod | 0x00040000;
        this.__flagsNul = createDate == null ? this.__flagsNul | 0x00040000 : this.__flagsNul & 0xfffbffff;
    }    

    /** 
     * Setter function to set the field CREATE_DATE to NULL
     */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.__flagsMod = this.__flagsMod | 0x00040000;
        this.__flagsNul = this.__flagsNul | 0x00040000;
    }
    /** 
     * Returns 'true' if the field CREATE_DATE has the default value null
     */
    public boolean isNullCreateDate()
    {
        // True for a new object and after any setter left createDate null, so the insert paths
        // bind NULL and never dereference the field.
        return (this.__flagsNul & 0x00040000) != 0;
    }

    /** 
     * Getter function for the field UPDATE_DATE
     */
    public Date getUpdateDate()
    {
        return this.updateDate;
    }

    /** 
     * Setter function for the field UPDATE_DATE
     */
    public void setUpdateDate(Date _updateDate)
    {
    	// Goes through the same helper as setCreateDate() before storing, and bit 0x00080000
    	// follows the helper's result.
    	Date aux = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    	
        this.updateDate = aux;
        this.__flagsMod = this.__flagsMod | 0x00080000;
        this.__flagsNul = updateDate == null ? this.__flagsNul | 0x00080000 : this.__flagsNul & 0xfff7ffff;
    }
    /** 
     * Setter function for the field UPDATE_DATE
     */
     public void setUpdateDateExtended(Date _updateDate)
     {
     	        // Stores the Date unchanged. It shares bit 0x00080000 with setUpdateDate().
     	        this.updateDate = _updateDate;
        this.__flagsMod = this.__flagsMod | 0x00080000;
        this.__flagsNul = updateDate == null ? this.__flagsNul | 0x00080000 : this.__flagsNul & 0xfff7ffff;
     }     

    /** 
     * Setter function to set the field UPDATE_DATE to NULL
     */
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.__flagsMod = this.__flagsMod | 0x00080000;
        this.__flagsNul = this.__flagsNul | 0x00080000;
    }
    /** 
     * Returns 'true' if the field UPDATE_DATE has the default value null
     */
    public boolean isNullUpdateDate()
    {
        return (this.__flagsNul & 0x00080000) != 0;
    }

    /** 
     * Getter function for the field UPDATE_USER
     */
    public String getUpdateUser()
    {
    	if ( this.updateUser == null ) return "";
        if( this.updateUser.equals("null") ) return "";
        
        // UPDATE_USER (bit 0x100000) and UPDATE_PROGRAM (bit 0x200000) are plain strings. This
        // class never fills them itself.
        return this.updateUser;
    }

    /** 
     * Setter function for the field UPDATE_USER
     */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.__flagsMod = this.__flagsMod | 0x00100000;
        this.__flagsNul = updateUser == null ? this.__flagsNul | 0x00100000 : this.__flagsNul & 0xffefffff;
    }

    /** 
     * Setter function to set the field UPDATE_USER to NULL
     */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.__flagsMod = this.__flagsMod | 0x00100000;
        this.__flagsNul = this.__flagsNul | 0x00100000;
    }
    /** 
     * Returns 'true' if the field UPDATE_USER has the default value null
     */
    public boolean isNullUpdateUser()
    {
        return (this.__flagsNul & 0x00100000) != 0;
    }

    /** 
     * Getter function for the field UPDATE_PROGRAM
     */
    public String getUpdateProgram()
    {
    	if ( this.updateProgram == null ) return "";
        if( this.updateProgram.equals("null") ) return "";
        
        return this.updateProgram;
    }

    /** 
     * Setter function for the field UPDATE_PROGRAM
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.__flagsMod = this.__flagsMod | 0x00200000;
        // UPDATE_PROGRAM is bit 0x200000, the last column that insert() and update() take from the
        // modified bits.
        this.__flagsNul = updateProgram == null ? this.__flagsNul | 0x00200000 : this.__flagsNul & 0xffdfffff;
    }

    /** 
     * Setter function to set the field UPDATE_PROGRAM to NULL
     */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.__flagsMod = this.__flagsMod | 0x00200000;
        this.__flagsNul = this.__flagsNul | 0x00200000;
    }
    /** 
     * Returns 'true' if the field UPDATE_PROGRAM has the default value null
     */
    public boolean isNullUpdateProgram()
    {
        return (this.__flagsNul & 0x00200000) != 0;
    }

    /** 
     * Getter function for the field OPTIMIST_LOCK
     */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }

    /** 
     * Setter function for the field OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock)
    {
        // Changing this by hand changes which row version update() and delete() expect to find. It
        // also sets modified bit 0x400000, but insert() and update() write OPTIMIST_LOCK on their
        // own and never test that bit.
        this.optimistLock = _optimistLock;
        this.__flagsMod = this.__flagsMod | 0x00400000;
        this.__flagsNul = this.__flagsNul & 0xffbfffff;
    }

    /** 
     * Setter function to set the field OPTIMIST_LOCK to NULL
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.__flagsMod = this.__flagsMod | 0x00400000;
        this.__flagsNul = this.__flagsNul | 0x00400000;
    }
    
    /**
    * Returns the sumatory of the field OPTIMIST_LOCK of all the objects that correspond to the WHERE clause
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
    	// Sums the version counters of the matching rows through the shared SUM helper.
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** 
     * Returns 'true' if the field OPTIMIST_LOCK has the default value null
     */
    public boolean isNullOptimistLock()
    {
        return (this.__flagsNul & 0x00400000) != 0;
    }

    /** 
     * Makes a copy of the object
     */
    public CenmanRpSimPptoDetalle copy()
    {
    	// Builds a new object by replaying every column through the public setters or setNull
    	// methods. The copy gets the same null bits, but all 23 modified bits end up set, whatever
    	// the source had. An insert() of the copy therefore sends every column.
    	CenmanRpSimPptoDetalle newObj = new CenmanRpSimPptoDetalle();
    	
    	// Each pair tests the source's null bit directly, in column order from bit 0x1 up to
    	// 0x400000, and picks setNull or the value setter.
    	if( (this.__flagsNul & 0x00000001) != 0 ) newObj.setNullIdRpPptoDetalle(); 
        else newObj.setIdRpPptoDetalle(this.getIdRpPptoDetalle());
    	
    	if( (this.__flagsNul & 0x00000002) != 0 ) newObj.setNullIdRpPpto(); 
        else newObj.setIdRpPpto(this.getIdRpPpto());
    	
    	if( (this.__flagsNul & 0x00000004) != 0 ) newObj.setNullCodContrato(); 
        else newObj.setCodContrato(this.getCodContrato());
    	
    	if( (this.__flagsNul & 0x00000008) != 0 ) newObj.setNullDesContrato(); 
        else newObj.setDesContrato(this.getDesContrato());
    	
    	if( (this.__flagsNul & 0x00000010) != 0 ) newObj.setNullTipoContrato(); 
        else newObj.setTipoContrato(this.getTipoContrato());
    	
    	if( (this.__flagsNul & 0x00000020) != 0 ) newObj.setNullCodServEjec(); 
        else newObj.setCodServEjec(this.getCodServEjec());
    	
    	if( (this.__flagsNul & 0x00000040) != 0 ) newObj.setNullImpContrato(); 
        else newObj.setImpContrato(this.getImpContrato());
    	
    	if( (this.__flagsNul & 0x00000080) != 0 ) newObj.setNullImpMatNAlm(); 
        else newObj.setImpMatNAlm(this.getImpMatNAlm());
    	
    	if( (this.__flagsNul & 0x00000100) != 0 ) newObj.setNullImpMatAlm(); 
        else newObj.setImpMatAlm(this.getImpMatAlm());
    	
    	if( (this.__flagsNul & 0x00000200) != 0 ) newObj.setNullImpOtros(); 
        else newObj.setImpOtros(this.getImpOtros());
    	
    	if( (this.__flagsNul & 0x00000400) != 0 ) newObj.setNullDetOtros(); 
        else newObj.setDetOtros(this.getDetOtros());
    	
    	if( (this.__flagsNul & 0x00000800) != 0 ) newObj.setNullCodContratista(); 
        else newObj.setCodContratista(this.getCodContratista());
    	
    	if( (this.__flagsNul & 0x00001000) != 0 ) newObj.setNullImpOferta(); 
        else newObj.setImpOferta(this.getImpOferta());
    	
    	if( (this.__flagsNul & 0x00002000) != 0 ) newObj.setNullImpAdj(); 
        else newObj.setImpAdj(this.getImpAdj());
    	
    	if( (this.__flagsNul & 0x00004000) != 0 ) newObj.setNullImpAmpl(); 
        else newObj.setImpAmpl(this.getImpAmpl());
    	
    	if( (this.__flagsNul & 0x00008000) != 0 ) newObj.setNullImpRed(); 
        else newObj.setImpRed(this.getImpRed());
    	
    	if( (this.__flagsNul & 0x00010000) != 0 ) newObj.setNullDetAR(); 
        else newObj.setDetAR(this.getDetAR());
    	
    	if( (this.__flagsNul & 0x00020000) != 0 ) newObj.setNullDocSop(); 
        else newObj.setDocSop(this.getDocSop());
    	
    	// Dates are copied through setCreateDate() and setUpdateDate(), so they pass through
    	// SQLLanguageHelper.simpleDateWithoutTime again, unlike the Extended setters.
    	if( (this.__flagsNul & 0x00040000) != 0 ) newObj.setNullCreateDate(); 
        else newObj.setCreateDate(this.getCreateDate());
    	
    	if( (this.__flagsNul & 0x00080000) != 0 ) newObj.setNullUpdateDate(); 
        else newObj.setUpdateDate(this.getUpdateDate());
    	
    	if( (this.__flagsNul & 0x00100000) != 0 ) newObj.setNullUpdateUser(); 
        else newObj.setUpdateUser(this.getUpdateUser());
    	
    	if( (this.__flagsNul & 0x00200000) != 0 ) newObj.setNullUpdateProgram(); 
        else newObj.setUpdateProgram(this.getUpdateProgram());
    	
    	// The version counter is copied as well, so the copy can be passed to update() or delete()
    	// and match the same row version as the source.
    	if( (this.__flagsNul & 0x00400000) != 0 ) newObj.setNullOptimistLock(); 
        else newObj.setOptimistLock(this.getOptimistLock());
    	
    	return newObj;
    }

    /** 
     * Resets the modified flags
     */
    protected void resetModifiedFlags()
    {
        // Clears bits 0x1 through 0x400000 one mask at a time, which is the same as ANDing with
        // 0xff800000. Higher bits are left alone. This runs after each successful write and at the
        // end of loadResultSet(), so the object then counts as matching its row.
        this.__flagsMod = this.__flagsMod & 0xfffffffe;
        this.__flagsMod = this.__flagsMod & 0xfffffffd;
        this.__flagsMod = this.__flagsMod & 0xfffffffb;
        this.__flagsMod = this.__flagsMod & 0xfffffff7;
        this.__flagsMod = this.__flagsMod & 0xffffffef;
        this.__flagsMod = this.__flagsMod & 0xffffffdf;
        this.__flagsMod = this.__flagsMod & 0xffffffbf;
        this.__flagsMod = this.__flagsMod & 0xffffff7f;
        this.__flagsMod = this.__flagsMod & 0xfffffeff;
        this.__flagsMod = this.__flagsMod & 0xfffffdff;
        this.__flagsMod = this.__flagsMod & 0xfffffbff;
        this.__flagsMod = this.__flagsMod & 0xfffff7ff;
        this.__flagsMod = this.__flagsMod & 0xffffefff;
        this.__flagsMod = this.__flagsMod & 0xffffdfff;
        this.__flagsMod = this.__flagsMod & 0xffffbfff;
        this.__flagsMod = this.__flagsMod & 0xffff7fff;
        this.__flagsMod = this.__flagsMod & 0xfffeffff;
        this.__flagsMod = this.__flagsMod & 0xfffdffff;
        this.__flagsMod = this.__flagsMod & 0xfffbffff;
        this.__flagsMod = this.__flagsMod & 0xfff7ffff;
        this.__flagsMod = this.__flagsMod & 0xffefffff;
        this.__flagsMod = this.__flagsMod & 0xffdfffff;
        this.__flagsMod = this.__flagsMod & 0xffbfffff;
    }

    /** 
     * Sets all the modified flags
     */
    protected void setModifiedFlags()
    {
    // Sets bits 0x1 through 0x400000, the same as ORing with 0x007fffff, so the next insert() or
    // update() treats every column as changed. delete() calls this after the row is removed.
    this.__flagsMod = this.__flagsMod | 0x00000001;
        this.__flagsMod = this.__flagsMod | 0x00000002;
        this.__flagsMod = this.__flagsMod | 0x00000004;
        this.__flagsMod = this.__flagsMod | 0x00000008;
        this.__flagsMod = this.__flagsMod | 0x00000010;
        this.__flagsMod = this.__flagsMod | 0x00000020;
        this.__flagsMod = this.__flagsMod | 0x00000040;
        this.__flagsMod = this.__flagsMod | 0x00000080;
        this.__flagsMod = this.__flagsMod | 0x00000100;
        this.__flagsMod = this.__flagsMod | 0x00000200;
        this.__flagsMod = this.__flagsMod | 0x00000400;
        this.__flagsMod = this.__flagsMod | 0x00000800;
        this.__flagsMod = this.__flagsMod | 0x00001000;
        this.__flagsMod = this.__flagsMod | 0x00002000;
        this.__flagsMod = this.__flagsMod | 0x00004000;
        this.__flagsMod = this.__flagsMod | 0x00008000;
        this.__flagsMod = this.__flagsMod | 0x00010000;
        this.__flagsMod = this.__flagsMod | 0x00020000;
        this.__flagsMod = this.__flagsMod | 0x00040000;
        this.__flagsMod = this.__flagsMod | 0x00080000;
        this.__flagsMod = this.__flagsMod | 0x00100000;
        this.__flagsMod = this.__flagsMod | 0x00200000;
        this.__flagsMod = this.__flagsMod | 0x00400000;
    }

    /** 
     * Inserts a new row in the database table from this object
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // These are only capacity hints, about 14 characters per quoted column name and 3 per
        // placeholder. StringBuffer grows past them when needed.
        StringBuffer strColumns = new StringBuffer(23*14); //23=number of columns
        StringBuffer strValues = new StringBuffer(23*3); //23=number of columns
        // The first entry appended is preceded by a space and each later one by a comma, so
        // neither list starts with a comma. One char drives both strColumns and strValues, which
        // keeps the names and the placeholders in step.
        char cFirstTime = ' ' ;
        // Only modified columns enter the statement. A column never set stays out of the INSERT,
        // so the table's own default applies to it instead of an explicit NULL.
        if( (this.__flagsMod & 0x00000001) != 0 )
        {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes. That makes them quoted identifiers, which
            // must match the case the table's names are stored in.
            strColumns.append('"' );
            strColumns.append("ID_RP_PPTO_DETALLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000002) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("ID_RP_PPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000004) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("COD_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000008) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("DES_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000010) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("TIPO_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000020) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("COD_SERV_EJEC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000040) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000080) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_MAT_N_ALM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000100) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_MAT_ALM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000200) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_OTROS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000400) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("DET_OTROS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00000800) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("COD_CONTRATISTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00001000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_OFERTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00002000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_ADJ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00004000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_AMPL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00008000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("IMP_RED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00010000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("DET_A_R");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00020000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("DOC_SOP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00040000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00080000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00100000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if( (this.__flagsMod & 0x00200000) != 0 )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"' );
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally after all other columns, so the list is never
        // empty. With only ID_RP_PPTO_DETALLE and COD_CONTRATO modified, the text is INSERT INTO
        // CENMAN_RP_SIM_PPTO_DETALLE( "ID_RP_PPTO_DETALLE","COD_CONTRATO","OPTIMIST_LOCK") VALUES
        // ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"' );
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';


        // The 50 covers exactly the fixed text: 39 characters for the INSERT INTO prefix, 10 for
        // ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_SIM_PPTO_DETALLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        //// data fields sending
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. iIndex advances only for columns placed in the
        // statement, so each value stays aligned with its placeholder.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // This binding pass must test the same bits, in the same order, as the text-building
            // pass above. Reordering one without the other shifts every later value onto the wrong
            // column.
            if( (this.__flagsMod & 0x00000001) != 0 )
            {
                // The SQL type passed to setNull follows the field kind: NUMERIC for long columns,
                // VARCHAR for strings, DOUBLE for amounts and DATE for the two dates.
                if( (this.__flagsNul & 0x00000001) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, this.idRpPptoDetalle);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000002) != 0 )
            {
                if( (this.__flagsNul & 0x00000002) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, this.idRpPpto);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000004) != 0 )
            {
                if( (this.__flagsNul & 0x00000004) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.codContrato);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000008) != 0 )
            {
                if( (this.__flagsNul & 0x00000008) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.desContrato);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000010) != 0 )
            {
                if( (this.__flagsNul & 0x00000010) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.tipoContrato);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000020) != 0 )
            {
                if( (this.__flagsNul & 0x00000020) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.codServEjec);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000040) != 0 )
            {
                if( (this.__flagsNul & 0x00000040) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impContrato);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000080) != 0 )
            {
                if( (this.__flagsNul & 0x00000080) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impMatNAlm);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000100) != 0 )
            {
                if( (this.__flagsNul & 0x00000100) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impMatAlm);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000200) != 0 )
            {
                if( (this.__flagsNul & 0x00000200) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impOtros);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000400) != 0 )
            {
                if( (this.__flagsNul & 0x00000400) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.detOtros);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00000800) != 0 )
            {
                if( (this.__flagsNul & 0x00000800) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, this.codContratista);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00001000) != 0 )
            {
                if( (this.__flagsNul & 0x00001000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impOferta);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00002000) != 0 )
            {
                if( (this.__flagsNul & 0x00002000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impAdj);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00004000) != 0 )
            {
                if( (this.__flagsNul & 0x00004000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impAmpl);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00008000) != 0 )
            {
                if( (this.__flagsNul & 0x00008000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, this.impRed);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00010000) != 0 )
            {
                if( (this.__flagsNul & 0x00010000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.detAR);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00020000) != 0 )
            {
                if( (this.__flagsNul & 0x00020000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.docSop);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00040000) != 0 )
            {
                // CREATE_DATE goes out as a Timestamp built from the Date's milliseconds. The null
                // test must come first, because the field is null whenever its null bit is set.
                if( (this.__flagsNul & 0x00040000) != 0 ) ps.setNull(iIndex,java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00080000) != 0 )
            {
                if( (this.__flagsNul & 0x00080000) != 0 ) ps.setNull(iIndex,java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00100000) != 0 )
            {
                if( (this.__flagsNul & 0x00100000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.updateUser);
                iIndex += 1;
            }
            if( (this.__flagsMod & 0x00200000) != 0 )
            {
                if( (this.__flagsNul & 0x00200000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex, this.updateProgram);
                iIndex += 1;
            }

            //set the optimist lock
            ps.setLong(iIndex, 1);
            // A new row always starts at lock version 1, and the object is set to match before the
            // statement runs. If executeUpdate() throws, optimistLock stays 1 and the modified
            // bits stay set, because resetModifiedFlags() below is skipped.
            this.setOptimistLock(1);

            ps.executeUpdate();
        }finally
        {
            // The statement is closed whether or not the insert succeeds. The Connection belongs
            // to the caller and is neither committed nor closed here.
            if( ps != null ) ps.close();
        }
        // Reached only after a successful execute, so the object now counts as in step with its
        // row. The method always returns true, because failures arrive as SQLException.
        this.resetModifiedFlags();
        return true;
    }

    /** 
     * Inserts all columns in the table, no matter what field is null or modified
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        //// data fields sending
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Binds every column in SQL_INSERT_ALL order regardless of the modified bits. Any
            // column whose null bit is set goes in as SQL NULL, including every column never
            // assigned on a new object.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if( (this.__flagsNul & 0x00000001) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, this.idRpPptoDetalle);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000002) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, this.idRpPpto);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000004) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.codContrato);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000008) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.desContrato);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000010) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.tipoContrato);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000020) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.codServEjec);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000040) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impContrato);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000080) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impMatNAlm);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000100) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impMatAlm);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000200) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impOtros);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000400) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.detOtros);
            iIndex += 1;
            if( (this.__flagsNul & 0x00000800) != 0 ) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, this.codContratista);
            iIndex += 1;
            if( (this.__flagsNul & 0x00001000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impOferta);
            iIndex += 1;
            if( (this.__flagsNul & 0x00002000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impAdj);
            iIndex += 1;
            if( (this.__flagsNul & 0x00004000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impAmpl);
            iIndex += 1;
            if( (this.__flagsNul & 0x00008000) != 0 ) ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, this.impRed);
            iIndex += 1;
            if( (this.__flagsNul & 0x00010000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.detAR);
            iIndex += 1;
            if( (this.__flagsNul & 0x00020000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.docSop);
            iIndex += 1;
            // createDate is read only when its null bit is clear. The value is converted to a
            // Timestamp exactly as in insert().
            if( (this.__flagsNul & 0x00040000) != 0 ) ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex += 1;
            if( (this.__flagsNul & 0x00080000) != 0 ) ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex += 1;
            if( (this.__flagsNul & 0x00100000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.updateUser);
            iIndex += 1;
            if( (this.__flagsNul & 0x00200000) != 0 ) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex, this.updateProgram);
            iIndex += 1;

            //set the optimist lock
            ps.setLong(iIndex, 1);
            // As in insert(), the new row gets lock version 1 and the object is brought in step
            // before execution.
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if( ps != null ) ps.close();
        }
        // Clears the modified bits only after the row was written. On failure the bits remain as
        // the caller left them.
        this.resetModifiedFlags();
        return true;
    }

    /** 
     * Updates a row of the database table from this object.
     * It only updates the modified fields, if no field is modified doesn't do anything.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        // Capacity hint of about 16 characters per SET entry for the 23 columns.
        StringBuffer strSet = new StringBuffer(23*16); //23=number of columns
        char cFirstTime = ' ' ;
        // Records whether any data column was modified. OPTIMIST_LOCK is appended to the SET list
        // anyway but does not count, so an object with no modified columns never reaches the
        // database.
        boolean hasColumnToUpdate = false;
        // Default next version, recomputed from optimistLock just before binding.
        long lNextOptimistLock = 1;

        // SET entries use bare column names, while insert() quotes them.
        if( (this.__flagsMod & 0x00000001) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RP_PPTO_DETALLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000002) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RP_PPTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000004) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000008) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("DES_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000010) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000020) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("COD_SERV_EJEC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000040) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000080) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_MAT_N_ALM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000100) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_MAT_ALM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000200) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_OTROS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000400) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("DET_OTROS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00000800) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTRATISTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00001000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_OFERTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00002000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_ADJ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00004000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_AMPL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00008000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_RED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00010000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("DET_A_R");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00020000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("DOC_SOP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00040000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00080000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00100000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( (this.__flagsMod & 0x00200000) != 0 )
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK=? always closes the SET list, so a version bump goes with every executed
        // update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");


        //Update table if any column has been modified
        if( hasColumnToUpdate )
        {
            // The 85 covers exactly the fixed text: 38 characters for the UPDATE prefix and 47 for
            // the WHERE clause.
            StringBuffer strSentence = new StringBuffer(85+strSet.length());
            strSentence.append("UPDATE CENMAN_RP_SIM_PPTO_DETALLE SET ");
            strSentence.append(strSet);
            // The WHERE clause matches both the key and the version the object holds. With
            // optimistLock 5 and only IMP_ADJ modified, the SET part is IMP_ADJ=?,OPTIMIST_LOCK=?,
            // bound to the amount and 6, and the WHERE part binds the id and 5.
            strSentence.append(" WHERE ID_RP_PPTO_DETALLE=? AND OPTIMIST_LOCK=?");

            //Update the data sending
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Must test the same bits, in the same order, as the SET-building pass above, or
                // values shift onto the wrong columns.
                if( (this.__flagsMod & 0x00000001) != 0 )
                {
                    if( (this.__flagsNul & 0x00000001) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idRpPptoDetalle);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000002) != 0 )
                {
                    if( (this.__flagsNul & 0x00000002) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idRpPpto);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000004) != 0 )
                {
                    if( (this.__flagsNul & 0x00000004) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.codContrato);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000008) != 0 )
                {
                    if( (this.__flagsNul & 0x00000008) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.desContrato);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000010) != 0 )
                {
                    if( (this.__flagsNul & 0x00000010) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.tipoContrato);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000020) != 0 )
                {
                    if( (this.__flagsNul & 0x00000020) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.codServEjec);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000040) != 0 )
                {
                    if( (this.__flagsNul & 0x00000040) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impContrato);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000080) != 0 )
                {
                    if( (this.__flagsNul & 0x00000080) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impMatNAlm);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000100) != 0 )
                {
                    if( (this.__flagsNul & 0x00000100) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impMatAlm);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000200) != 0 )
                {
                    if( (this.__flagsNul & 0x00000200) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impOtros);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000400) != 0 )
                {
                    if( (this.__flagsNul & 0x00000400) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.detOtros);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00000800) != 0 )
                {
                    if( (this.__flagsNul & 0x00000800) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.codContratista);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00001000) != 0 )
                {
                    if( (this.__flagsNul & 0x00001000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impOferta);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00002000) != 0 )
                {
                    if( (this.__flagsNul & 0x00002000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impAdj);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00004000) != 0 )
                {
                    if( (this.__flagsNul & 0x00004000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impAmpl);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00008000) != 0 )
                {
                    if( (this.__flagsNul & 0x00008000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, this.impRed);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00010000) != 0 )
                {
                    if( (this.__flagsNul & 0x00010000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.detAR);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00020000) != 0 )
                {
                    if( (this.__flagsNul & 0x00020000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.docSop);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00040000) != 0 )
                {
                    if( (this.__flagsNul & 0x00040000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00080000) != 0 )
                {
                    if( (this.__flagsNul & 0x00080000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00100000) != 0 )
                {
                    if( (this.__flagsNul & 0x00100000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateUser);
                    iIndex += 1;
                }
                if( (this.__flagsMod & 0x00200000) != 0 )
                {
                    if( (this.__flagsNul & 0x00200000) != 0 ) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateProgram);
                    iIndex += 1;
                }

                //set the optimist lock
                if( this.optimistLock < 99 ) lNextOptimistLock = this.optimistLock + 1;
                else lNextOptimistLock = 1;
                // The counter cycles through 1 to 99: 5 becomes 6, and any value of 99 or more
                // becomes 1. The new value fills the SET placeholder, and the old one goes into
                // the WHERE clause below.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex += 1;

                //set the key condition and the optimistLock condition in the WHERE clause
                psUpdate.setLong(iIndex, this.idRpPptoDetalle);
                iIndex += 1;
                // The key bound above comes from the in-memory id, so if ID_RP_PPTO_DETALLE was
                // also modified, SET and WHERE receive the same new value. The version bound here
                // is the one this object last loaded or wrote. A row advanced elsewhere since then
                // carries a different value and is not matched.
                psUpdate.setLong(iIndex, this.optimistLock);
                
                // Zero affected rows means no row has this key at this version, either because it
                // is gone or because another writer advanced the lock. When this throws, the
                // object's version and modified bits stay unchanged.
                if( psUpdate.executeUpdate() == 0 ) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_PPTO_DETALLE");
            }finally
            {
                if( psUpdate != null ) psUpdate.close();
            }
            // Only after a successful update does the object take the new version, so a further
            // update() or delete() on the same object matches the row it just wrote.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        // Also returns true when nothing was modified and no statement ran.
        return true;
    }

    /** 
     * Deletes a row of the database table from this object
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
        	// Binds the key and then the version into SQL_DELETE. No other field of the object is
        	// consulted.
        	ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idRpPptoDetalle);
            iIndex += 1;
            ps.setLong(iIndex, this.optimistLock);
            // A stale version or a missing row deletes nothing and raises the exception, and the
            // object is left as it was.
            if( ps.executeUpdate() == 0 ) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_SIM_PPTO_DETALLE");
        }finally
        {
            if( ps != null ) ps.close();
        }
        // Once the row is gone, every modified bit is set, so a later insert() on the same object
        // writes all its columns back, with a fresh version of 1.
        this.setModifiedFlags();
        return true;
    }

    /** 
     * Reads a row of the database and returns a filled object
     */
    public static CenmanRpSimPptoDetalle read(Connection _connection, long _idRpPptoDetalle) throws SQLException
    {
        CenmanRpSimPptoDetalle refCenmanRpSimPptoDetalle = new CenmanRpSimPptoDetalle();
        PreparedStatement ps = null;
        int iIndex = 1;

        // Looks up the row whose ID_RP_PPTO_DETALLE equals the argument. Only the first row
        // returned is loaded.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRpPptoDetalle );
        iIndex += 1;

        ResultSet rs = ps.executeQuery();
        if( rs.next() )
        {
            //READ ALL THE COLUMNS
            refCenmanRpSimPptoDetalle.loadResultSet(rs);
        }else
        {
            // A missing row is reported by returning null, not by an exception, so callers must
            // check for null.
            refCenmanRpSimPptoDetalle = null; //the specified row doesn't exist
        }
        // Under JDBC rules, closing the statement also closes its ResultSet.
        ps.close();
        return refCenmanRpSimPptoDetalle;
    }

    /** 
     * Loads the database information into the class fields from a resultset from the CENMAN_RP_SIM_PPTO_DETALLE table.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        //'this' is an instance of CenmanRpSimPptoDetalle class
        this.idRpPptoDetalle = _rs.getLong("ID_RP_PPTO_DETALLE");
        // Each column read is followed at once by wasNull(), which reports on the most recent
        // read. Putting another read between such a pair would tie the null bit to the wrong
        // column. A NULL number reads as 0 and a NULL string as null.
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000001 : this.__flagsNul & 0xfffffffe;
        this.idRpPpto = _rs.getLong("ID_RP_PPTO");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000002 : this.__flagsNul & 0xfffffffd;
        this.codContrato = _rs.getString("COD_CONTRATO");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000004 : this.__flagsNul & 0xfffffffb;
        this.desContrato = _rs.getString("DES_CONTRATO");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000008 : this.__flagsNul & 0xfffffff7;
        this.tipoContrato = _rs.getString("TIPO_CONTRATO");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000010 : this.__flagsNul & 0xffffffef;
        this.codServEjec = _rs.getString("COD_SERV_EJEC");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000020 : this.__flagsNul & 0xffffffdf;
        this.impContrato = _rs.getDouble("IMP_CONTRATO");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000040 : this.__flagsNul & 0xffffffbf;
        this.impMatNAlm = _rs.getDouble("IMP_MAT_N_ALM");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000080 : this.__flagsNul & 0xffffff7f;
        this.impMatAlm = _rs.getDouble("IMP_MAT_ALM");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000100 : this.__flagsNul & 0xfffffeff;
        this.impOtros = _rs.getDouble("IMP_OTROS");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000200 : this.__flagsNul & 0xfffffdff;
        this.detOtros = _rs.getString("DET_OTROS");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000400 : this.__flagsNul & 0xfffffbff;
        this.codContratista = _rs.getLong("COD_CONTRATISTA");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00000800 : this.__flagsNul & 0xfffff7ff;
        this.impOferta = _rs.getDouble("IMP_OFERTA");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00001000 : this.__flagsNul & 0xffffefff;
        this.impAdj = _rs.getDouble("IMP_ADJ");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00002000 : this.__flagsNul & 0xffffdfff;
        this.impAmpl = _rs.getDouble("IMP_AMPL");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00004000 : this.__flagsNul & 0xffffbfff;
        this.impRed = _rs.getDouble("IMP_RED");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00008000 : this.__flagsNul & 0xffff7fff;
        this.detAR = _rs.getString("DET_A_R");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00010000 : this.__flagsNul & 0xfffeffff;
        this.docSop = _rs.getString("DOC_SOP");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00020000 : this.__flagsNul & 0xfffdffff;
        
        // getDate() is called once to test and again to copy. The wasNull() below refers to the
        // last of these calls, so the null bit still matches CREATE_DATE. The field receives a new
        // java.sql.Date built from the milliseconds.
        if( _rs.getDate("CREATE_DATE") != null ) this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else this.createDate = null;
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00040000 : this.__flagsNul & 0xfffbffff;
        // UPDATE_DATE follows the same two-call pattern, and its null bit is set from the last
        // getDate() call.
        if( _rs.getDate("UPDATE_DATE") != null ) this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else this.updateDate = null;
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00080000 : this.__flagsNul & 0xfff7ffff;
        this.updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00100000 : this.__flagsNul & 0xffefffff;
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00200000 : this.__flagsNul & 0xffdfffff;
        // OPTIMIST_LOCK is loaded like any other column, which gives update() and delete() the
        // version they must match.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        // Once every null bit reflects the row, the modified bits are cleared below. A freshly
        // loaded object therefore updates nothing until a setter runs.
        this.__flagsNul = _rs.wasNull() ? this.__flagsNul | 0x00400000 : this.__flagsNul & 0xffbfffff;

        //resets the modified flags
        this.resetModifiedFlags();
    }

    /** 
    * Returns a vector with the objects CenmanRpSimPptoDetalle
    */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
    {
        // _where and _sort are pasted into the SQL text as given, so they must be valid SQL for
        // this table. A null or blank value omits its clause. For example, "ID_RP_PPTO = 7" and
        // "IMP_ADJ DESC" give SELECT * FROM CENMAN_RP_SIM_PPTO_DETALLE WHERE ID_RP_PPTO = 7  ORDER
        // BY IMP_ADJ DESC.
        String query = "SELECT * FROM CENMAN_RP_SIM_PPTO_DETALLE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        // The raw Vector holds only CenmanRpSimPptoDetalle objects, each filled by loadResultSet()
        // with its modified bits clear. No matching rows gives an empty Vector, not null.
        Vector myCenmanRpSimPptoDetallees = new Vector();
        while ( ls_rs.next() )
        {
            CenmanRpSimPptoDetalle myCenmanRpSimPptoDetalle = new CenmanRpSimPptoDetalle();
            myCenmanRpSimPptoDetalle.loadResultSet(ls_rs);
            myCenmanRpSimPptoDetallees.addElement( myCenmanRpSimPptoDetalle );
        }
        // The ResultSet and Statement are both closed before returning, so the objects stay usable
        // after the connection moves on.
        ls_rs.close();
        myStatement.close();

        return myCenmanRpSimPptoDetallees;
    }

    /** 
    * Returns an iterator to traverse the objects CenmanRpSimPptoDetalle
    */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        // Builds the query exactly as search() does, from the same optional _where and _sort text.
        String query = "SELECT * FROM CENMAN_RP_SIM_PPTO_DETALLE ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        // Unlike in search(), this Statement is left open. It belongs to the returned iterator,
        // and only SQLIterator.close() releases it.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result gives an
        // iterator whose hasNext() is false.
        ISQLIterator itCenmanRpSimPptoDetallees = new SQLIterator(ls_rs);

        return itCenmanRpSimPptoDetallees;
    }

    /** 
    * Returns the count of records that fulfill the criteria 
    */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
    	// COUNT(*) always yields exactly one row, so next() needs no check, and 0 comes back when
    	// nothing matches.
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_SIM_PPTO_DETALLE ";
    	if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    }

    /** 
    * Private function to get the sumatory of the records that fulfill the criteria 
    */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName  ) throws SQLException
    {
    	// _columnName goes into the SQL text unquoted, and the callers in this class pass fixed
    	// column names. SUM over no matching rows yields SQL NULL, which getDouble() turns into
    	// 0.0, so an empty match looks the same as a true zero sum.
    	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_SIM_PPTO_DETALLE ";
    	if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }

    /** 
    * Private function to execute a function over a column of the records that fulfill the criteria 
    */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
    	// _function and _columnName are inserted as given. MAX and IMP_OFERTA, for example, give
    	// SELECT MAX(IMP_OFERTA) AS CALCULATION FROM CENMAN_RP_SIM_PPTO_DETALLE.
    	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_SIM_PPTO_DETALLE ";
    	if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if( ls_rs.next() )
        {
	        // A NULL aggregate, as MAX or MIN return over no matching rows, stays null.
	        obj_result = ls_rs.getObject("CALCULATION");
	        // Results the driver returns as BigDecimal become Double, and a Timestamp becomes a
	        // java.sql.Date. Any other type is passed through as the driver gave it, so callers
	        // cast according to the column they asked for.
	        if( obj_result instanceof BigDecimal ) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	        else if( obj_result instanceof Timestamp ) obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    }

    /** 
    * Returns the max of the records that fulfill the criteria 
    */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName  ) throws SQLException
    {
    	// Returns a Double for numeric results read as BigDecimal, a Date for Timestamp results,
    	// or null when no row matches.
    	return functionByCriteria( _connection, _where, _columnName,  "MAX" );
    }

    /** 
    * Returns the min of the records that fulfill the criteria 
    */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName  ) throws SQLException
    {
    	// Same conversions as maxByCriteria(), with MIN as the aggregate.
    	return functionByCriteria( _connection, _where, _columnName,  "MIN" );
    }

	public void newId(Connection _connection) throws SQLException
	{
			// Takes the next value of sequence CENMAN_SEQ_RP_SIM_PPTO_DETALLE from the default
			// generator, which is also given this class's name. The value is stored through the
			// setter, so the id is marked modified and non-null and the next insert() includes it.
			this.setIdRpPptoDetalle( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_SIM_PPTO_DETALLE", this.getClass().getName(), _connection));
	}
	
	public void newId() throws SQLException
	{
		// Variant without a connection: it borrows one from the shared Pool just for the sequence
		// call.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}finally
		{
			// The connection goes back to the pool even if the sequence call throws.
			if ( conn != null ) refPool.freeConnection(conn);
		} 
	}

    
    
    /** 
     * Iterator to traverse the selected records
     * To use:
     * ISQLIterator it = CenmanRpSimPptoDetalle.searchIterator(...);
	 * while ( it.hasNext() ) 
	 * {
	 *    CenmanRpSimPptoDetalle myObject = (CenmanRpSimPptoDetalle)it.next();
	 * } 		 
     *
     */  
    protected static class SQLIterator implements ISQLIterator
    {   
        /**
         * The cursor being walked. close() releases it together with its Statement.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while rs sits on a row that next() has not yet handed out.
         */
        boolean ne;

        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            // Advancing once here is what lets hasNext() answer without another database call.
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row first and only then advances, because loadResultSet() reads
            // wherever the cursor stands.
            if( this.hasNext() ) 
            {
                CenmanRpSimPptoDetalle myCenmanRpSimPptoDetalle = new CenmanRpSimPptoDetalle();
                myCenmanRpSimPptoDetalle.loadResultSet(rs); 
                ne = rs.next();

                return myCenmanRpSimPptoDetalle;
            }
            // Past the last row, next() throws NoSuchElementException rather than returning null.
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // Closes the Statement that searchIterator() created, then the ResultSet. The iterator
            // must be closed after use for the Statement to be released.
            rs.getStatement().close();
            rs.close();
        }
    }
  
}
