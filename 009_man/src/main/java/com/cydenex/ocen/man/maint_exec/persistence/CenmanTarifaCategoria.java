/*
 * Maps one row of table CENMAN_TARIFA_CATEGORIA to an object and runs its insert, update, delete,
 * read and search SQL over a JDBC Connection that the caller supplies. Two bit masks track the
 * attributes, with one bit per column in declaration order, from 1 for ID_TARIFA_CAT up to 256 for
 * IMP_HORA. One mask records which attributes are SQL NULL and the other which were changed since
 * the last load or write; setters set these bits, and insert and update build their statements
 * from the changed bits only. OPTIMIST_LOCK acts as a row version: insert writes 1, and update and
 * delete match the current value, so a stale value matches no row and raises
 * GcgcCorruptedRegisterException. Search results are loaded through loadResultSet, either all at
 * once into a Vector or lazily through the nested SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

//======================================================
// Start of CenmanTarifaCategoria
//======================================================
/**
* Persistent class for entity CenmanTarifaCategoria
*/
public class CenmanTarifaCategoria
{
	//======================================================
	// CREATION - REVISION
	//======================================================

    /** language=SQL */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_TARIFA_CATEGORIA(ID_TARIFA_CAT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CATEGORIA,TIPO_HORA,IMP_HORA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /** language=SQL */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_TARIFA_CATEGORIA WHERE ID_TARIFA_CAT=? AND OPTIMIST_LOCK=?";

    /** language=SQL */
	private static final String SQL_READ = "SELECT * FROM CENMAN_TARIFA_CATEGORIA WHERE ID_TARIFA_CAT=?";

    //======================================================
    // Attribute: idTarifaCat
    //======================================================
    /**
     * The attribute idTarifaCat corresponds to the column ID_TARIFA_CAT
     */
    private long idTarifaCat;
    //======================================================
    // Attribute: createDate
    //======================================================
    /**
     * The attribute createDate corresponds to the column CREATE_DATE
     */
    private Date createDate;
    //======================================================
    // Attribute: updateDate
    //======================================================
    /**
     * The attribute updateDate corresponds to the column UPDATE_DATE
     */
    private Date updateDate;
    //======================================================
    // Attribute: updateUser
    //======================================================
    /**
     * The attribute updateUser corresponds to the column UPDATE_USER
     */
    private String updateUser;
    //======================================================
    // Attribute: updateProgram
    //======================================================
    /**
     * The attribute updateProgram corresponds to the column UPDATE_PROGRAM
     */
    private String updateProgram;
    //======================================================
    // Attribute: optimistLock
    //======================================================
    /**
     * The attribute optimistLock corresponds to the column OPTIMIST_LOCK
     */
    private long optimistLock;
    //======================================================
    // Attribute: codCategoria
    //======================================================
    /**
     * The attribute codCategoria corresponds to the column COD_CATEGORIA
     */
    private String codCategoria;
    //======================================================
    // Attribute: tipoHora
    //======================================================
    /**
     * The attribute tipoHora corresponds to the column TIPO_HORA
     */
    private String tipoHora;
    //======================================================
    // Attribute: impHora
    //======================================================
    /**
     * The attribute impHora corresponds to the column IMP_HORA
     */
    private double impHora;
    /**
     * Flags for null attributes ( 9 columns )
     */
    private short __flagsNul = -1;
    /**
     * Flags for modified attributes ( 9 columns )
     */
    private short __flagsMod = (short)0;

    public long getIdTarifaCat()
    {
        return this.idTarifaCat;
    }
    public void setIdTarifaCat(long _idTarifaCat)
    {
        this.idTarifaCat = _idTarifaCat;
        // Marks bit 1 as changed so insert and update include ID_TARIFA_CAT in their statements.
        this.__flagsMod = (short) ( this.__flagsMod | 1 );
        // (short)0xFFFFFFFE is -2, every bit but the lowest, so the AND clears only the id's null
        // bit. A new object starts with the null mask at -1, every bit set, so each attribute
        // reads as NULL until it is set or loaded.
        this.__flagsNul = (short) ( this.__flagsNul & (short)0xFFFFFFFE );
    }
    public void setNullIdTarifaCat()
    {
        // The zero is only a placeholder; the null bit set below is what makes insert and update
        // bind SQL NULL instead of 0.
        this.idTarifaCat = 0L;
        this.__flagsMod = (short) ( this.__flagsMod | 1 );
        this.__flagsNul = (short) ( this.__flagsNul | 1 );
    }
    public static double sumIdTarifaCat(Connection _connection, String _where)
        throws SQLException
    {
        // Sums ID_TARIFA_CAT over the rows matching _where; see sumByCriteria for the empty and
        // NULL cases.
        return CenmanTarifaCategoria.sumByCriteria( _connection, _where, "ID_TARIFA_CAT" );
    }
    public boolean isNullIdTarifaCat()
    {
        // Reads the flag, not the value: after setNullIdTarifaCat the getter returns 0 while this
        // returns true.
        return( ( this.__flagsNul & 1 ) != 0 );
    }
    public Date getCreateDate()
    {
        return this.createDate;
    }
    public void setCreateDate(Date _createDate)
    {
        // Unlike setCreateDateExtended, the argument passes through
        // SQLLanguageHelper.simpleDateWithoutTime before it is stored.
        this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _createDate  );
        this.__flagsMod = (short) ( this.__flagsMod | 2 );
        // The null bit follows the stored result: null sets bit 2, anything else clears it with
        // (short)0xFFFFFFFD.
        this.__flagsNul = (short) ( this.createDate == null ?  this.__flagsNul | 2 :  this.__flagsNul & (short)0xFFFFFFFD );
    }
    public void setCreateDateExtended(Date _createDate)
    {
        // Stores the date exactly as given, skipping the helper call that setCreateDate makes.
        this.createDate = _createDate;
        this.__flagsMod = (short) ( this.__flagsMod | 2 );
        this.__flagsNul = (short) ( this.createDate == null ?  this.__flagsNul | 2 :  this.__flagsNul & (short)0xFFFFFFFD );
    }
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.__flagsMod = (short) ( this.__flagsMod | 2 );
        this.__flagsNul = (short) ( this.__flagsNul | 2 );
    }
    public boolean isNullCreateDate()
    {
        return( ( this.__flagsNul & 2 ) != 0 );
    }
    public Date getUpdateDate()
    {
        return this.updateDate;
    }
    public void setUpdateDate(Date _updateDate)
    {
        // Uses the same helper call and null-bit rule as setCreateDate, on bit 4.
        this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _updateDate  );
        this.__flagsMod = (short) ( this.__flagsMod | 4 );
        this.__flagsNul = (short) ( this.updateDate == null ?  this.__flagsNul | 4 :  this.__flagsNul & (short)0xFFFFFFFB );
    }
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.__flagsMod = (short) ( this.__flagsMod | 4 );
        this.__flagsNul = (short) ( this.updateDate == null ?  this.__flagsNul | 4 :  this.__flagsNul & (short)0xFFFFFFFB );
    }
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.__flagsMod = (short) ( this.__flagsMod | 4 );
        this.__flagsNul = (short) ( this.__flagsNul | 4 );
    }
    public boolean isNullUpdateDate()
    {
        return( ( this.__flagsNul & 4 ) != 0 );
    }
    public String getUpdateUser()
    {
        // Both a Java null and the literal text "null" come back as an empty string, so this
        // getter cannot tell NULL from blank; isNullUpdateUser reads the flag instead.
        if( this.updateUser == null ){
            return "";
        }
        if( this.updateUser.equals( "null" ) ){
            return "";
        }
        return this.updateUser;
    }
    public void setUpdateUser(String _updateUser)
    {
        // A null argument is accepted and sets null bit 8 just as setNullUpdateUser does; any
        // other string, including an empty one, clears it.
        this.updateUser = _updateUser;
        this.__flagsMod = (short) ( this.__flagsMod | 8 );
        this.__flagsNul = (short) ( this.updateUser == null ?  this.__flagsNul | 8 :  this.__flagsNul & (short)0xFFFFFFF7 );
    }
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.__flagsMod = (short) ( this.__flagsMod | 8 );
        this.__flagsNul = (short) ( this.__flagsNul | 8 );
    }
    public boolean isNullUpdateUser()
    {
        return( ( this.__flagsNul & 8 ) != 0 );
    }
    public String getUpdateProgram()
    {
        // Follows the same empty-string rule as getUpdateUser.
        if( this.updateProgram == null ){
            return "";
        }
        if( this.updateProgram.equals( "null" ) ){
            return "";
        }
        return this.updateProgram;
    }
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.__flagsMod = (short) ( this.__flagsMod | 16 );
        this.__flagsNul = (short) ( this.updateProgram == null ?  this.__flagsNul | 16 :  this.__flagsNul & (short)0xFFFFFFEF );
    }
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.__flagsMod = (short) ( this.__flagsMod | 16 );
        this.__flagsNul = (short) ( this.__flagsNul | 16 );
    }
    public boolean isNullUpdateProgram()
    {
        return( ( this.__flagsNul & 16 ) != 0 );
    }
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
    public void setOptimistLock(long _optimistLock)
    {
        // This marks bit 32 as changed, but insert and update never test that bit and write
        // OPTIMIST_LOCK themselves. The value set here only feeds update's next-lock computation
        // and the WHERE match of update and delete.
        this.optimistLock = _optimistLock;
        this.__flagsMod = (short) ( this.__flagsMod | 32 );
        this.__flagsNul = (short) ( this.__flagsNul & (short)0xFFFFFFDF );
    }
    public void setNullOptimistLock()
    {
        this.optimistLock = 0L;
        this.__flagsMod = (short) ( this.__flagsMod | 32 );
        this.__flagsNul = (short) ( this.__flagsNul | 32 );
    }
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return CenmanTarifaCategoria.sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    public boolean isNullOptimistLock()
    {
        return( ( this.__flagsNul & 32 ) != 0 );
    }
    public String getCodCategoria()
    {
        // Follows the same empty-string rule as getUpdateUser; the same holds for getTipoHora.
        if( this.codCategoria == null ){
            return "";
        }
        if( this.codCategoria.equals( "null" ) ){
            return "";
        }
        return this.codCategoria;
    }
    public void setCodCategoria(String _codCategoria)
    {
        this.codCategoria = _codCategoria;
        this.__flagsMod = (short) ( this.__flagsMod | 64 );
        this.__flagsNul = (short) ( this.codCategoria == null ?  this.__flagsNul | 64 :  this.__flagsNul & (short)0xFFFFFFBF );
    }
    public void setNullCodCategoria()
    {
        this.codCategoria = null;
        this.__flagsMod = (short) ( this.__flagsMod | 64 );
        this.__flagsNul = (short) ( this.__flagsNul | 64 );
    }
    public boolean isNullCodCategoria()
    {
        return( ( this.__flagsNul & 64 ) != 0 );
    }
    public String getTipoHora()
    {
        if( this.tipoHora == null ){
            return "";
        }
        if( this.tipoHora.equals( "null" ) ){
            return "";
        }
        return this.tipoHora;
    }
    public void setTipoHora(String _tipoHora)
    {
        this.tipoHora = _tipoHora;
        this.__flagsMod = (short) ( this.__flagsMod | 128 );
        this.__flagsNul = (short) ( this.tipoHora == null ?  this.__flagsNul | 128 :  this.__flagsNul & (short)0xFFFFFF7F );
    }
    public void setNullTipoHora()
    {
        this.tipoHora = null;
        this.__flagsMod = (short) ( this.__flagsMod | 128 );
        this.__flagsNul = (short) ( this.__flagsNul | 128 );
    }
    public boolean isNullTipoHora()
    {
        return( ( this.__flagsNul & 128 ) != 0 );
    }
    public double getImpHora()
    {
        return this.impHora;
    }
    public void setImpHora(double _impHora)
    {
        // IMP_HORA is held as a double and bound with setDouble.
        this.impHora = _impHora;
        this.__flagsMod = (short) ( this.__flagsMod | 256 );
        this.__flagsNul = (short) ( this.__flagsNul & (short)0xFFFFFEFF );
    }
    public void setNullImpHora()
    {
        this.impHora = 0.0;
        this.__flagsMod = (short) ( this.__flagsMod | 256 );
        this.__flagsNul = (short) ( this.__flagsNul | 256 );
    }
    public static double sumImpHora(Connection _connection, String _where)
        throws SQLException
    {
        return CenmanTarifaCategoria.sumByCriteria( _connection, _where, "IMP_HORA" );
    }
    public boolean isNullImpHora()
    {
        return( ( this.__flagsNul & 256 ) != 0 );
    }

    /**
     * Returns a copy of the current instance of CenmanTarifaCategoria.
     * Keep in mind the copied object is disconnected from any database.
     * @return A new instance of CenmanTarifaCategoria.
     */
    public CenmanTarifaCategoria copy()
    {
        // The copy is built only through the public setters, so all nine of its attributes end up
        // marked as changed and an insert on it writes every column; the source's changed bits are
        // not carried over.
        CenmanTarifaCategoria newObj = new CenmanTarifaCategoria();
        // The source's null bit decides between the setNull method and the normal setter, so NULL
        // attributes stay NULL in the copy.
        if( ( this.__flagsNul & 1 ) != 0 ){
            newObj.setNullIdTarifaCat();
        }else{
            newObj.setIdTarifaCat( this.getIdTarifaCat() );
        }
        if( ( this.__flagsNul & 2 ) != 0 ){
            newObj.setNullCreateDate();
        }else{
            // This goes through setCreateDate rather than setCreateDateExtended, so the copied
            // date passes through SQLLanguageHelper.simpleDateWithoutTime again.
            newObj.setCreateDate( this.getCreateDate() );
        }
        if( ( this.__flagsNul & 4 ) != 0 ){
            newObj.setNullUpdateDate();
        }else{
            newObj.setUpdateDate( this.getUpdateDate() );
        }
        if( ( this.__flagsNul & 8 ) != 0 ){
            newObj.setNullUpdateUser();
        }else{
            // getUpdateUser maps a stored text "null" to "", so such a value is copied as an empty
            // string; a real NULL was already handled by the flag check.
            newObj.setUpdateUser( this.getUpdateUser() );
        }
        if( ( this.__flagsNul & 16 ) != 0 ){
            newObj.setNullUpdateProgram();
        }else{
            newObj.setUpdateProgram( this.getUpdateProgram() );
        }
        if( ( this.__flagsNul & 32 ) != 0 ){
            newObj.setNullOptimistLock();
        }else{
            // The lock is copied too, so an update or delete on the copy matches the same row
            // version as the source.
            newObj.setOptimistLock( this.getOptimistLock() );
        }
        if( ( this.__flagsNul & 64 ) != 0 ){
            newObj.setNullCodCategoria();
        }else{
            newObj.setCodCategoria( this.getCodCategoria() );
        }
        if( ( this.__flagsNul & 128 ) != 0 ){
            newObj.setNullTipoHora();
        }else{
            newObj.setTipoHora( this.getTipoHora() );
        }
        if( ( this.__flagsNul & 256 ) != 0 ){
            newObj.setNullImpHora();
        }else{
            newObj.setImpHora( this.getImpHora() );
        }
        return newObj;
    }

    /**
     * Clears the modified flag of every attribute.
     */
    protected void resetModifiedFlags()
    {
        // Each line ANDs away one attribute's bit, from 1 (mask -2) up to 256 (mask 0xFFFFFEFF).
        // Afterwards insert sees no changed data column and update runs no SQL.
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFFE );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFFD );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFFB );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFF7 );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFEF );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFDF );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFFBF );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFF7F );
        this.__flagsMod = (short) ( this.__flagsMod & (short)0xFFFFFEFF );
    }

    /**
     * Internal use only !!
     */
    protected void setModifiedFlags()
    {
        // Sets the same nine bits, 1 through 256; delete calls this so the object reads as fully
        // changed once its row is gone.
        this.__flagsMod = (short) ( this.__flagsMod | 1 );
        this.__flagsMod = (short) ( this.__flagsMod | 2 );
        this.__flagsMod = (short) ( this.__flagsMod | 4 );
        this.__flagsMod = (short) ( this.__flagsMod | 8 );
        this.__flagsMod = (short) ( this.__flagsMod | 16 );
        this.__flagsMod = (short) ( this.__flagsMod | 32 );
        this.__flagsMod = (short) ( this.__flagsMod | 64 );
        this.__flagsMod = (short) ( this.__flagsMod | 128 );
        this.__flagsMod = (short) ( this.__flagsMod | 256 );
    }

	//======================================================
	// CREATION - INSERT
	//======================================================

    public boolean insert( Connection _connection )
        throws SQLException
  	{
        // The column list and placeholder list are built side by side from the changed bits. 130
        // and 27 are only starting capacities, and StringBuffer grows past them.
        StringBuffer strColumns = new StringBuffer(130);
        StringBuffer strValues = new StringBuffer(27);
        // cFirstTime is a space before the first entry and a comma after it, so the lists come out
        // as ' "A","B"' and ' ?,?' with no trailing separator.
        char cFirstTime = ' ';
        // Here column names are wrapped in double quotes, while update writes them bare.
        if( ( this.__flagsMod & 1 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_TARIFA_CAT" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 2 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 4 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 8 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 16 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Bit 32, OPTIMIST_LOCK, is not tested in this chain; that column is appended
        // unconditionally after it.
        if( ( this.__flagsMod & 64 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_CATEGORIA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 128 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "TIPO_HORA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( ( this.__flagsMod & 256 ) != 0 ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "IMP_HORA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always last, whatever the flags say. For example, with only bits 1 and
        // 256 changed the text is INSERT INTO CENMAN_TARIFA_CATEGORIA(
        // "ID_TARIFA_CAT","IMP_HORA","OPTIMIST_LOCK") VALUES ( ?,?,?). With nothing changed, only
        // OPTIMIST_LOCK is inserted.
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        // 47 is the length of the fixed text appended below: 36 for the INSERT INTO prefix with
        // its parenthesis, 10 for ') VALUES (' and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer( 47 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAN_TARIFA_CATEGORIA(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
		PreparedStatement ps = null;
		// iIndex advances once per bound column, so the bindings below must test the bits in
		// exactly the order in which the column list was built.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement( strSentence.toString() );
            // A changed attribute with its null bit set is bound as a typed NULL; otherwise its
            // field value is bound.
            if( ( this.__flagsMod & 1 ) != 0 ) {
                if( ( this.__flagsNul & 1 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }else{
                    ps.setLong( iIndex, this.idTarifaCat );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 2 ) != 0 ) {
                if( ( this.__flagsNul & 2 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }else{
                    // Dates are written as Timestamps built from the stored millisecond value, so
                    // any time part the Date carries is sent as well.
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 4 ) != 0 ) {
                if( ( this.__flagsNul & 4 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }else{
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 8 ) != 0 ) {
                if( ( this.__flagsNul & 8 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }else{
                    ps.setString( iIndex, this.updateUser );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 16 ) != 0 ) {
                if( ( this.__flagsNul & 16 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }else{
                    ps.setString( iIndex, this.updateProgram );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 64 ) != 0 ) {
                if( ( this.__flagsNul & 64 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }else{
                    ps.setString( iIndex, this.codCategoria );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 128 ) != 0 ) {
                if( ( this.__flagsNul & 128 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }else{
                    ps.setString( iIndex, this.tipoHora );
                }
                iIndex++;
            }
            if( ( this.__flagsMod & 256 ) != 0 ) {
                if( ( this.__flagsNul & 256 ) != 0 ){
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }else{
                    ps.setDouble( iIndex, this.impHora );
                }
                iIndex++;
            }
            // A new row always starts at lock 1, and the object takes the same value so that a
            // following update or delete matches it.
            ps.setLong( iIndex, 1 );
            this.setOptimistLock(1);
	        ps.executeUpdate();
        }
        finally{
			if( ps != null ) {
				ps.close();
			}
		}
        // This runs only after executeUpdate returns; if the statement throws, the changed bits
        // stay set, although the in-memory lock has already been set to 1.
        this.resetModifiedFlags();
        // Always returns true; failures surface as SQLException.
        return true;
    }

    /**
     * This method ignores the null and modified flags. All the values are persisted.
     */
    public boolean insertAll( Connection _connection )
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
			// Binds all nine placeholders of SQL_INSERT_ALL in its column order, with
			// ID_TARIFA_CAT first and OPTIMIST_LOCK ninth, choosing NULL or the value from the
			// null bits alone. An attribute that was never set still has its null bit from the
			// initial -1, so it goes in as NULL.
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if( ( this.__flagsNul & 1 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }else{
                ps.setLong( iIndex, this.idTarifaCat );
            }
            iIndex++;
            if( ( this.__flagsNul & 2 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.DATE );
            }else{
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
            }
            iIndex++;
            if( ( this.__flagsNul & 4 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.DATE );
            }else{
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
            }
            iIndex++;
            if( ( this.__flagsNul & 8 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }else{
                ps.setString( iIndex, this.updateUser );
            }
            iIndex++;
            if( ( this.__flagsNul & 16 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }else{
                ps.setString( iIndex, this.updateProgram );
            }
            iIndex++;
            if( ( this.__flagsNul & 64 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }else{
                ps.setString( iIndex, this.codCategoria );
            }
            iIndex++;
            if( ( this.__flagsNul & 128 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            }else{
                ps.setString( iIndex, this.tipoHora );
            }
            iIndex++;
            if( ( this.__flagsNul & 256 ) != 0 ){
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }else{
                ps.setDouble( iIndex, this.impHora );
            }
            iIndex++;
            // iIndex is 9 here, the OPTIMIST_LOCK placeholder, which is written as 1 just as in
            // insert.
            ps.setLong( iIndex, 1 );
            this.setOptimistLock(1);
	        ps.executeUpdate();
        }
        finally{
			if( ps != null ) {
				ps.close();
			}
		}
        this.resetModifiedFlags();
        return true;
    }

	//======================================================
	// CREATION - UPDATE
	//======================================================

    public boolean update( Connection _connection )
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer( 148 );
        char cFirstTime = ' ';
        // hasColumnToUpdate becomes true only when one of the eight data bits is changed.
        // OPTIMIST_LOCK's own bit 32 is not tested, so changing only the lock never triggers SQL.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if( ( this.__flagsMod & 1 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "ID_TARIFA_CAT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 2 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 4 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 8 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 16 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 64 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "COD_CATEGORIA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 128 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "TIPO_HORA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( ( this.__flagsMod & 256 ) != 0 ) {
            strSet.append( cFirstTime );
            strSet.append( "IMP_HORA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is appended even when nothing changed, but the text is used only
        // when hasColumnToUpdate is true.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        // When no data column changed, no statement runs, the lock and flags stay as they are, and
        // true is still returned.
        if( hasColumnToUpdate ) {
            // 77 is the length of the fixed text: 35 for 'UPDATE CENMAN_TARIFA_CATEGORIA SET ' and
            // 42 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer( 77 + strSet.length() );
            strSentence.append( "UPDATE CENMAN_TARIFA_CATEGORIA SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_TARIFA_CAT=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try{
            	psUpdate = _connection.prepareStatement( strSentence.toString() );
                // SET values are bound first, in the same bit order in which strSet was built. The
                // last three indexes then take the new lock, the id and the current lock.
                if( ( this.__flagsMod & 1 ) != 0 ) {
                    if( ( this.__flagsNul & 1 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }else{
                        psUpdate.setLong( iIndex, this.idTarifaCat );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 2 ) != 0 ) {
                    if( ( this.__flagsNul & 2 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }else{
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 4 ) != 0 ) {
                    if( ( this.__flagsNul & 4 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }else{
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 8 ) != 0 ) {
                    if( ( this.__flagsNul & 8 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }else{
                        psUpdate.setString( iIndex, this.updateUser );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 16 ) != 0 ) {
                    if( ( this.__flagsNul & 16 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }else{
                        psUpdate.setString( iIndex, this.updateProgram );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 64 ) != 0 ) {
                    if( ( this.__flagsNul & 64 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }else{
                        psUpdate.setString( iIndex, this.codCategoria );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 128 ) != 0 ) {
                    if( ( this.__flagsNul & 128 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    }else{
                        psUpdate.setString( iIndex, this.tipoHora );
                    }
                    iIndex++;
                }
                if( ( this.__flagsMod & 256 ) != 0 ) {
                    if( ( this.__flagsNul & 256 ) != 0 ){
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }else{
                        psUpdate.setDouble( iIndex, this.impHora );
                    }
                    iIndex++;
                }
                // The lock cycles back to 1 once it reaches 99: for example, 5 becomes 6, 98
                // becomes 99, and 99 or more becomes 1.
                if( optimistLock < (long)( 99 )) {
                    lNextOptimistLock = (long)( optimistLock + 1 );
                }else{
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                // The WHERE binds the in-memory id and the current lock; if OPTIMIST_LOCK in the
                // row has moved on or the row is gone, no row matches.
                psUpdate.setLong( iIndex, this.idTarifaCat );
                iIndex++;
                psUpdate.setLong( iIndex, this.optimistLock );
                // Zero affected rows means the id and lock pair matched nothing. The exception is
                // thrown before the object's lock and changed bits are touched.
                if( psUpdate.executeUpdate() == 0 ){
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_TARIFA_CATEGORIA" );
                }
            }
            finally{
    			if( psUpdate != null ) {
    				psUpdate.close();
    			}
    		}
            // Only after a successful write does the object take the new lock, so its next update
            // or delete matches the row version just written.
            this.setOptimistLock( lNextOptimistLock );
            this.resetModifiedFlags();
        }
        return true;
    }

	//======================================================
	// CREATION - DELETE
	//======================================================

    public boolean delete( Connection _connection )
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
			// Matches both the id and the current lock, so a stale lock deletes nothing and raises
			// GcgcCorruptedRegisterException.
			ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, this.idTarifaCat );
            iIndex++;
            ps.setLong( iIndex, this.optimistLock );
			if( ps.executeUpdate() == 0 ){
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_TARIFA_CATEGORIA" );
            }
        }
        finally{
			if( ps != null ) {
				ps.close();
			}
		}
        // Marks every attribute as changed so that a later insert on this object writes all its
        // columns back.
        this.setModifiedFlags();
        return true;
    }

	//======================================================
	// LOAD methods
	//======================================================

    public static CenmanTarifaCategoria read( Connection _connection, long _idTarifaCat )
        throws SQLException
    {
        // Returns null when no row has this id; otherwise the matching row is loaded through
        // loadResultSet, which leaves nothing marked as changed.
        CenmanTarifaCategoria refCenmanTarifaCategoria = new CenmanTarifaCategoria();
		PreparedStatement ps = null;
		int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idTarifaCat );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if( rs.next() ){
            refCenmanTarifaCategoria.loadResultSet( rs );
        }else{
            refCenmanTarifaCategoria = null;
        }
        // Under JDBC, closing a Statement also closes its current ResultSet.
        ps.close();
        return refCenmanTarifaCategoria;
    }

	public void loadResultSet( ResultSet _rs )
        throws SQLException
    {
        // Each column is read by name, and wasNull is checked right after each getter to set that
        // column's null bit, so every getter must stay directly followed by its wasNull check.
        this.idTarifaCat = _rs.getLong( "ID_TARIFA_CAT" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 1 : this.__flagsNul & (short)0xFFFFFFFE );
        // For a non-null value getDate is called twice, and the wasNull check below reflects the
        // second call on the same column. The value is copied into a new Date from its
        // milliseconds.
        if( _rs.getDate( "CREATE_DATE" ) != null ){
            this.createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
        }else{
            this.createDate = null;
        }
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 2 : this.__flagsNul & (short)0xFFFFFFFD );
        if( _rs.getDate( "UPDATE_DATE" ) != null ){
            this.updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
        }else{
            this.updateDate = null;
        }
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 4 : this.__flagsNul & (short)0xFFFFFFFB );
        this.updateUser = _rs.getString( "UPDATE_USER" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 8 : this.__flagsNul & (short)0xFFFFFFF7 );
        this.updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 16 : this.__flagsNul & (short)0xFFFFFFEF );
        // getLong and getDouble return 0 for SQL NULL, so the null bits, not the fields, tell NULL
        // apart from zero.
        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 32 : this.__flagsNul & (short)0xFFFFFFDF );
        this.codCategoria = _rs.getString( "COD_CATEGORIA" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 64 : this.__flagsNul & (short)0xFFFFFFBF );
        this.tipoHora = _rs.getString( "TIPO_HORA" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 128 : this.__flagsNul & (short)0xFFFFFF7F );
        this.impHora = _rs.getDouble( "IMP_HORA" );
        this.__flagsNul = (short)( _rs.wasNull() ? this.__flagsNul | 256 : this.__flagsNul & (short)0xFFFFFEFF );
        // Clears the changed bits so the object counts as in step with the row; setters called
        // afterwards mark only what they touch.
        this.resetModifiedFlags();
    }

	//======================================================
	// SEARCH methods
	//======================================================

    public static Vector search( Connection _connection, String _where, String _sort )
        throws SQLException
    {
        // _where and _sort are appended as raw SQL text after the WHERE and ORDER BY keywords that
        // this method adds. A null or blank value leaves that clause out.
        String ls_query = "SELECT * FROM CENMAN_TARIFA_CATEGORIA ";
        if ( _where != null && _where.trim().length() > 0 ){
            ls_query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 ){
            ls_query += " ORDER BY " + _sort + " ";
        }
        // The plain Statement and its ResultSet are both closed before the method returns.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_query);
        // When no rows match, the result is an empty Vector, not null.
        Vector myCenmanTarifaCategoriaes = new Vector();
        while (ls_rs.next()){
            CenmanTarifaCategoria myCenmanTarifaCategoria = new CenmanTarifaCategoria();
            myCenmanTarifaCategoria.loadResultSet( ls_rs );
            myCenmanTarifaCategoriaes.addElement( myCenmanTarifaCategoria );
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanTarifaCategoriaes;
    }

    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
        throws SQLException
    {
        String ls_query = "SELECT * FROM CENMAN_TARIFA_CATEGORIA ";
        if ( _where != null && _where.trim().length() > 0 ){
            ls_query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 ){
            ls_query += " ORDER BY " + _sort + " ";
        }
        // Unlike search, this leaves the Statement and ResultSet open inside the returned
        // iterator; the caller must call the iterator's close to release both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_query);
        ISQLIterator itCenmanTarifaCategoriaes = new CenmanTarifaCategoria.SQLIterator( ls_rs );
        return itCenmanTarifaCategoriaes;
    }

    public static long countByCriteria( Connection _connection, String _where )
        throws SQLException
    {
        String ls_query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_TARIFA_CATEGORIA ";
        if ( _where != null && _where.trim().length() > 0 ){
            ls_query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_query);
        // COUNT(*) without GROUP BY yields exactly one row, so the result of next() is not
        // checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria( Connection _connection, String _where, String _columnName )
        throws SQLException
    {
        // _columnName is placed into the SQL text as given; the public sum methods pass fixed
        // column names.
        String ls_query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_TARIFA_CATEGORIA ";
        if ( _where != null && _where.trim().length() > 0 ){
            ls_query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_query);
        ls_rs.next();
        // getDouble returns 0 when SUM yields NULL, so both no matching rows and all-NULL values
        // come back as 0. For example, IMP_HORA values 12.5 and 7.5 sum to 20.0.
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
        throws SQLException
    {
        // Builds, for example, SELECT MAX(IMP_HORA) AS CALCULATION FROM CENMAN_TARIFA_CATEGORIA
        // followed by the optional WHERE; _function and _columnName go in as given.
        String ls_query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_TARIFA_CATEGORIA ";
        if ( _where != null && _where.trim().length() > 0 ){
            ls_query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( ls_query );
        // Stays null if no row comes back. An aggregate over zero rows returns one row holding
        // NULL, which getObject also yields as null.
        Object obj_result = null;
        if( ls_rs.next() ){
            obj_result = ls_rs.getObject( "CALCULATION" );
            // NUMERIC results arriving as BigDecimal become Double, and Timestamps become
            // java.sql.Date with the same milliseconds; any other type is returned as the driver
            // gives it.
            if( obj_result instanceof java.math.BigDecimal ){
                obj_result = new Double( ( (java.math.BigDecimal)obj_result ).doubleValue() );
            }else
            if( obj_result instanceof java.sql.Timestamp ){
                obj_result = new Date( ( (java.sql.Timestamp)obj_result ).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
        throws SQLException
    {
        // Passes MAX as the aggregate name; minByCriteria below does the same with MIN.
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName )
        throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    public void newId( Connection _connection )
        throws SQLException
    {
		// Draws the next value of sequence CENMAN_SEQ_TARIFA_CATEGORIA from the default generator,
		// passing this class's name and the caller's connection. The value is stored with
		// setIdTarifaCat, so the id is marked changed and non-null for the following insert.
		this.setIdTarifaCat( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_TARIFA_CATEGORIA", this.getClass().getName(), _connection ) );
    }

    public void newId()
        throws SQLException
    {
		// Borrows a connection from the shared Pool only for the sequence call and hands it back
		// in the finally block, even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			this.newId( conn );
		}
		finally
		{
			if( conn != null )
			{
				refPool.freeConnection( conn );
			}
		}
    }

	//======================================================
	// Persistence array and class definition
	//======================================================
	protected static class SQLIterator implements ISQLIterator
	{
	    /**
	     * The open cursor, which the iterator holds from construction until close.
	     */
	    ResultSet rs;
        /**
         * Tells whether the cursor sits on a row not yet returned, so it always runs one row ahead
         * of what next has handed out.
         */
        boolean ne;
		public SQLIterator( ResultSet _rs )
			throws SQLException
		{
			this.rs = _rs;
            // Moves to the first row at construction, so hasNext is correct before the first call
            // to next; an empty result sets ne to false at once.
            this.ne = this.rs.next();
		}

		/**
         * Whether another record is available.
         */
		public boolean hasNext()
			throws SQLException
		{
			return this.ne;
		}
		/**
		 * @return The CenmanTarifaCategoria
		 */
		public Object next()
			throws SQLException
		{
			// Loads the current row and then moves the cursor on, so the returned object holds
			// only its own row. Past the end it throws NoSuchElementException rather than
			// returning null.
			if( this.hasNext() ){
				CenmanTarifaCategoria myCenmanTarifaCategoria = new CenmanTarifaCategoria();
			    myCenmanTarifaCategoria.loadResultSet( rs );
                this.ne = this.rs.next();
                return myCenmanTarifaCategoria;
            }else{
                throw new java.util.NoSuchElementException();
            }
		}
        public void close() throws SQLException
        {
            // Closes the statement that produced the result set first, which under JDBC also
            // closes that result set; closing an already closed ResultSet has no effect.
            this.rs.getStatement().close();
            this.rs.close();
        }
	}
}
//======================================================
// End of CenmanTarifaCategoria
//======================================================
