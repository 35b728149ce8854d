package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CenbdmMedidaPagrSesDet {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDA_PAGR_SES_DET(COD_SESION,COD_MEDIDA,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TABLA,COD_AGR,N_FILAS,PART_USABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE     = "DELETE FROM CENBDM_MEDIDA_PAGR_SES_DET WHERE COD_SESION=? AND COD_MEDIDA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ       = "SELECT * FROM CENBDM_MEDIDA_PAGR_SES_DET WHERE COD_SESION=? AND COD_MEDIDA=?";

    /**
     * Value of the associated column
     */
	private long codSesion;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean codSesionNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean codSesionModified = false;
    /**
     * Value of the associated column
     */
	private long codMedida;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean codMedidaNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean codMedidaModified = false;
    /**
     * Value of the associated column
     */
	private Date fecHorAct;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean fecHorActNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean fecHorActModified = false;
    /**
     * Value of the associated column
     */
	private String codUsuarioAct;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean codUsuarioActNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean codUsuarioActModified = false;
    /**
     * Value of the associated column
     */
	private long optimistLock;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean optimistLockNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean optimistLockModified = false;
    /**
     * Value of the associated column
     */
	private String codTabla;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean codTablaNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean codTablaModified = false;
    /**
     * Value of the associated column
     */
	private long codAgr;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean codAgrNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean codAgrModified = false;
    /**
     * Value of the associated column
     */
	private long nFilas;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean nFilasNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean nFilasModified = false;
    /**
     * Value of the associated column
     */
	private String partUsable;
    /**
     * "true" : the associated parameter is null in database
     */
    private boolean partUsableNull = true;
    /**
     * Tell if the field has been modified since creation or loading from the database
     */
    private boolean partUsableModified = false;

    /**
     * Access the [COD_SESION] field
     */
	public long getCodSesion() {
		return( codSesion );
	}
    /**
     * Put a new value in the [COD_SESION] field
     * @param _codSesion the new value to put
     */
	public void setCodSesion( long _codSesion ) {
		codSesion = _codSesion;
        codSesionModified = true;
        codSesionNull = false;
	}
    /**
     * Put the field [COD_SESION] with null
     */
    public void setNullCodSesion() {
        this.codSesion = 0;
        codSesionModified = true;
        codSesionNull = true;
    }
    /**
     * Get the summatory for the field [COD_SESION]
     * @param _connection The connection with the database to use
     * @param _where Additional conditions for the sumatory
     * @return   The sumatory
     */
    public static double sumCodSesion( Connection _connection, String _where )
                                                                       throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SESION" );
    }
    /**
     * "true" when the field [COD_SESION] is null in the database
     */
    public boolean isNullCodSesion() {
        return( codSesionNull );
    }
    /**
     * Access the [COD_MEDIDA] field
     */
	public long getCodMedida() {
		return( codMedida );
	}
    /**
     * Put a new value in the [COD_MEDIDA] field
     * @param _codMedida the new value to put
     */
	public void setCodMedida( long _codMedida ) {
		codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
	}
    /**
     * Put the field [COD_MEDIDA] with null
     */
    public void setNullCodMedida() {
        this.codMedida = 0;
        codMedidaModified = true;
        codMedidaNull = true;
    }
    /**
     * Get the summatory for the field [COD_MEDIDA]
     * @param _connection The connection with the database to use
     * @param _where Additional conditions for the sumatory
     * @return   The sumatory
     */
    public static double sumCodMedida( Connection _connection, String _where )
                                                                       throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MEDIDA" );
    }
    /**
     * "true" when the field [COD_MEDIDA] is null in the database
     */
    public boolean isNullCodMedida() {
        return( codMedidaNull );
    }
    /**
     * Access the [FEC_HOR_ACT] field
     */
	public Date getFecHorAct() {
		return( fecHorAct );
	}
    /**
     * Put a new value in the [FEC_HOR_ACT] field
     * @param _fecHorAct the new value to put
     */
	public void setFecHorAct( Date _fecHorAct ) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
	}
    /**
     * This method it's the same than "setFecHorAct" but the hours
     * and miliseconds are't reset.
     */
	public void setFecHorActExtended( Date _fecHorAct ) {
		fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
	}
    /**
     * Put the field [FEC_HOR_ACT] with null
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    /**
     * "true" when the field [FEC_HOR_ACT] is null in the database
     */
    public boolean isNullFecHorAct() {
        return( fecHorActNull );
    }
    /**
     * Access the [COD_USUARIO_ACT] field
     */
	public String getCodUsuarioAct() {
        if (   codUsuarioAct == null) {
            return( "" );
        }
        if (   codUsuarioAct.equals( "null" )) {
            return( "" );
        }
		return( codUsuarioAct );
	}
    /**
     * Put a new value in the [COD_USUARIO_ACT] field
     * @param _codUsuarioAct the new value to put
     */
	public void setCodUsuarioAct( String _codUsuarioAct ) {
		codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
	}
    /**
     * Put the field [COD_USUARIO_ACT] with null
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    /**
     * "true" when the field [COD_USUARIO_ACT] is null in the database
     */
    public boolean isNullCodUsuarioAct() {
        return( codUsuarioActNull );
    }
    /**
     * Access the [OPTIMIST_LOCK] field
     */
	public long getOptimistLock() {
		return( optimistLock );
	}
    /**
     * Put a new value in the [OPTIMIST_LOCK] field
     * @param _optimistLock the new value to put
     */
	public void setOptimistLock( long _optimistLock ) {
		optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
	}
    /**
     * Put the field [OPTIMIST_LOCK] with null
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Get the summatory for the field [OPTIMIST_LOCK]
     * @param _connection The connection with the database to use
     * @param _where Additional conditions for the sumatory
     * @return   The sumatory
     */
    public static double sumOptimistLock( Connection _connection, String _where )
                                                                       throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
    }
    /**
     * "true" when the field [OPTIMIST_LOCK] is null in the database
     */
    public boolean isNullOptimistLock() {
        return( optimistLockNull );
    }
    /**
     * Access the [COD_TABLA] field
     */
	public String getCodTabla() {
        if (   codTabla == null) {
            return( "" );
        }
        if (   codTabla.equals( "null" )) {
            return( "" );
        }
		return( codTabla );
	}
    /**
     * Put a new value in the [COD_TABLA] field
     * @param _codTabla the new value to put
     */
	public void setCodTabla( String _codTabla ) {
		codTabla = _codTabla;
        codTablaModified = true;
        codTablaNull = (codTabla == null);
	}
    /**
     * Put the field [COD_TABLA] with null
     */
    public void setNullCodTabla() {
        this.codTabla = null;
        codTablaModified = true;
        codTablaNull = true;
    }
    /**
     * "true" when the field [COD_TABLA] is null in the database
     */
    public boolean isNullCodTabla() {
        return( codTablaNull );
    }
    /**
     * Access the [COD_AGR] field
     */
	public long getCodAgr() {
		return( codAgr );
	}
    /**
     * Put a new value in the [COD_AGR] field
     * @param _codAgr the new value to put
     */
	public void setCodAgr( long _codAgr ) {
		codAgr = _codAgr;
        codAgrModified = true;
        codAgrNull = false;
	}
    /**
     * Put the field [COD_AGR] with null
     */
    public void setNullCodAgr() {
        this.codAgr = 0;
        codAgrModified = true;
        codAgrNull = true;
    }
    /**
     * Get the summatory for the field [COD_AGR]
     * @param _connection The connection with the database to use
     * @param _where Additional conditions for the sumatory
     * @return   The sumatory
     */
    public static double sumCodAgr( Connection _connection, String _where )
                                                                       throws SQLException {
        return sumByCriteria(_connection, _where, "COD_AGR" );
    }
    /**
     * "true" when the field [COD_AGR] is null in the database
     */
    public boolean isNullCodAgr() {
        return( codAgrNull );
    }
    /**
     * Access the [N_FILAS] field
     */
	public long getNFilas() {
		return( nFilas );
	}
    /**
     * Put a new value in the [N_FILAS] field
     * @param _nFilas the new value to put
     */
	public void setNFilas( long _nFilas ) {
		nFilas = _nFilas;
        nFilasModified = true;
        nFilasNull = false;
	}
    /**
     * Put the field [N_FILAS] with null
     */
    public void setNullNFilas() {
        this.nFilas = 0;
        nFilasModified = true;
        nFilasNull = true;
    }
    /**
     * Get the summatory for the field [N_FILAS]
     * @param _connection The connection with the database to use
     * @param _where Additional conditions for the sumatory
     * @return   The sumatory
     */
    public static double sumNFilas( Connection _connection, String _where )
                                                                       throws SQLException {
        return sumByCriteria(_connection, _where, "N_FILAS" );
    }
    /**
     * "true" when the field [N_FILAS] is null in the database
     */
    public boolean isNullNFilas() {
        return( nFilasNull );
    }
    /**
     * Access the [PART_USABLE] field
     */
	public String getPartUsable() {
        if (   partUsable == null) {
            return( "" );
        }
        if (   partUsable.equals( "null" )) {
            return( "" );
        }
		return( partUsable );
	}
    /**
     * Put a new value in the [PART_USABLE] field
     * @param _partUsable the new value to put
     */
	public void setPartUsable( String _partUsable ) {
		partUsable = _partUsable;
        partUsableModified = true;
        partUsableNull = (partUsable == null);
	}
    /**
     * Put the field [PART_USABLE] with null
     */
    public void setNullPartUsable() {
        this.partUsable = null;
        partUsableModified = true;
        partUsableNull = true;
    }
    /**
     * "true" when the field [PART_USABLE] is null in the database
     */
    public boolean isNullPartUsable() {
        return( partUsableNull );
    }
    /**
     * Makes a complete copy of this CenbdmMedidaPagrSesDet object.
     */
    public CenbdmMedidaPagrSesDet copy() {
        CenbdmMedidaPagrSesDet newObj = new CenbdmMedidaPagrSesDet();
        if (codSesionNull) {
            newObj.setNullCodSesion();
        } else {
            newObj.setCodSesion( getCodSesion() );
        }
        if (codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida( getCodMedida() );
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended( getFecHorAct() );
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct( getCodUsuarioAct() );
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( getOptimistLock() );
        }
        if (codTablaNull) {
            newObj.setNullCodTabla();
        } else {
            newObj.setCodTabla( getCodTabla() );
        }
        if (codAgrNull) {
            newObj.setNullCodAgr();
        } else {
            newObj.setCodAgr( getCodAgr() );
        }
        if (nFilasNull) {
            newObj.setNullNFilas();
        } else {
            newObj.setNFilas( getNFilas() );
        }
        if (partUsableNull) {
            newObj.setNullPartUsable();
        } else {
            newObj.setPartUsable( getPartUsable() );
        }
        return( newObj );
    }
    /**
     * Insert this object in the database. The optimistic locked is set to 1.
     * @param _connection The connection with the database to use
     */
    public boolean insert( Connection _connection ) throws SQLException {
         StringBuffer strColumns = new StringBuffer( 60*2 );
         StringBuffer strValues = new StringBuffer( 9*3 );
        char cFirstTime = ' ';
        if (codSesionModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_SESION" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (codMedidaModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_MEDIDA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "FEC_HOR_ACT" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_USUARIO_ACT" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (codTablaModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_TABLA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (codAgrModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "COD_AGR" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (nFilasModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "N_FILAS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        if (partUsableModified) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "PART_USABLE" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            //flag to insert a ','
            cFirstTime = ',';
        }
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        //flag to insert a ','
        cFirstTime = ',';
         StringBuffer strSentence =
             new StringBuffer(   50
                               + strColumns.length()
                               + strValues.length() );
        strSentence.append( "INSERT INTO CENBDM_MEDIDA_PAGR_SES_DET(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Preparsing PreparedStatement
            ps = _connection.prepareStatement( strSentence.toString() );

            // Setting PreparedStatement values
            //COD_SESION
            if (codSesionModified) {
                if (codSesionNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, codSesion );
                }
                ++iIndex;
            }
            //COD_MEDIDA
            if (codMedidaModified) {
                if (codMedidaNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, codMedida );
                }
                ++iIndex;
            }
            //FEC_HOR_ACT
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull( iIndex, Types.DATE );
                } else {
                    ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ));
                }
                ++iIndex;
            }
            //COD_USUARIO_ACT
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else {
                    ps.setString( iIndex, codUsuarioAct );
                }
                ++iIndex;
            }
            //COD_TABLA
            if (codTablaModified) {
                if (codTablaNull) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else {
                    ps.setString( iIndex, codTabla );
                }
                ++iIndex;
            }
            //COD_AGR
            if (codAgrModified) {
                if (codAgrNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, codAgr );
                }
                ++iIndex;
            }
            //N_FILAS
            if (nFilasModified) {
                if (nFilasNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, nFilas );
                }
                ++iIndex;
            }
            //PART_USABLE
            if (partUsableModified) {
                if (partUsableNull) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else {
                    ps.setString( iIndex, partUsable );
                }
                ++iIndex;
            }
            //OPTIMIST_LOCK
            ps.setLong( iIndex, 1 );
            //Setting the value to optimistLock
            setOptimistLock( 1 );

            // Executing the query
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return( true );
    }
    /**
     * Insert this object in the database. The optimistic locked is set to 1.
     * @param _connection The connection with the database to use
     */
    public boolean insertAll( Connection _connection ) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Preparsing PreparedStatement
            ps = _connection.prepareStatement( SQL_INSERT_ALL );

            // Setting PreparedStatement values
            //COD_SESION
            if (codSesionNull) {
                ps.setNull( iIndex, Types.NUMERIC );
            } else {
                ps.setLong( iIndex, codSesion );
            }
            ++iIndex;
            //COD_MEDIDA
            if (codMedidaNull) {
                ps.setNull( iIndex, Types.NUMERIC );
            } else {
                ps.setLong( iIndex, codMedida );
            }
            ++iIndex;
            //FEC_HOR_ACT
            if (fecHorActNull) {
                ps.setNull( iIndex, Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ));
            }
            ++iIndex;
            //COD_USUARIO_ACT
            if (codUsuarioActNull) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, codUsuarioAct );
            }
            ++iIndex;
            //COD_TABLA
            if (codTablaNull) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, codTabla );
            }
            ++iIndex;
            //COD_AGR
            if (codAgrNull) {
                ps.setNull( iIndex, Types.NUMERIC );
            } else {
                ps.setLong( iIndex, codAgr );
            }
            ++iIndex;
            //N_FILAS
            if (nFilasNull) {
                ps.setNull( iIndex, Types.NUMERIC );
            } else {
                ps.setLong( iIndex, nFilas );
            }
            ++iIndex;
            //PART_USABLE
            if (partUsableNull) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, partUsable );
            }
            ++iIndex;
            //OPTIMIST_LOCK
            ps.setLong( iIndex, 1 );
            //Setting the value to optimistLock
            setOptimistLock( 1 );

            // Executing the query
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return( true );
    }
    /**
     * Update the register represented by this object
     *
     * @param _connection The connection with the database to use
     * @return   TRUE   : always, also when no column was modified
     * @throws  SQLException Thrown when SQL problems occur
     * @throws  GcgcCorruptedRegisterException Thrown when corrupted data
     */
    public boolean update( Connection _connection )
              throws SQLException, GcgcCorruptedRegisterException {
         StringBuffer strSet = new StringBuffer( 138 );
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (codSesionModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_SESION" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMedidaModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_MEDIDA" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append( cFirstTime );
            strSet.append( "FEC_HOR_ACT" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_USUARIO_ACT" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTablaModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_TABLA" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAgrModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_AGR" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nFilasModified) {
            strSet.append( cFirstTime );
            strSet.append( "N_FILAS" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (partUsableModified) {
            strSet.append( cFirstTime );
            strSet.append( "PART_USABLE" );
            strSet.append( "=?" );
            //flag to insert a ','
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        if (hasColumnToUpdate) {
             StringBuffer strSentence =
                 new StringBuffer( 94
                                   + strSet.length() );
            strSentence.append( "UPDATE CENBDM_MEDIDA_PAGR_SES_DET SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE COD_SESION=? AND COD_MEDIDA=? AND OPTIMIST_LOCK=?" );
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                // Preparsing PreparedStatement
                ps = _connection.prepareStatement( strSentence.toString() );

                // Setting PreparedStatement values
                //COD_SESION
                if (codSesionModified) {
                    if (codSesionNull) {
                        ps.setNull( iIndex, Types.NUMERIC );
                    } else {
                        ps.setLong( iIndex, codSesion );
                    }
                    ++iIndex;
                }
                //COD_MEDIDA
                if (codMedidaModified) {
                    if (codMedidaNull) {
                        ps.setNull( iIndex, Types.NUMERIC );
                    } else {
                        ps.setLong( iIndex, codMedida );
                    }
                    ++iIndex;
                }
                //FEC_HOR_ACT
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull( iIndex, Types.DATE );
                    } else {
                        ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ));
                    }
                    ++iIndex;
                }
                //COD_USUARIO_ACT
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        ps.setNull( iIndex, Types.VARCHAR );
                    } else {
                        ps.setString( iIndex, codUsuarioAct );
                    }
                    ++iIndex;
                }
                //COD_TABLA
                if (codTablaModified) {
                    if (codTablaNull) {
                        ps.setNull( iIndex, Types.VARCHAR );
                    } else {
                        ps.setString( iIndex, codTabla );
                    }
                    ++iIndex;
                }
                //COD_AGR
                if (codAgrModified) {
                    if (codAgrNull) {
                        ps.setNull( iIndex, Types.NUMERIC );
                    } else {
                        ps.setLong( iIndex, codAgr );
                    }
                    ++iIndex;
                }
                //N_FILAS
                if (nFilasModified) {
                    if (nFilasNull) {
                        ps.setNull( iIndex, Types.NUMERIC );
                    } else {
                        ps.setLong( iIndex, nFilas );
                    }
                    ++iIndex;
                }
                //PART_USABLE
                if (partUsableModified) {
                    if (partUsableNull) {
                        ps.setNull( iIndex, Types.VARCHAR );
                    } else {
                        ps.setString( iIndex, partUsable );
                    }
                    ++iIndex;
                }
                //Increasing the optimistic lock value
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                ps.setLong( iIndex, lNextOptimistLock );
                ++iIndex;
                //Setting values to the whereClause
                ps.setLong( iIndex, this.codSesion );
                ++iIndex;
                ps.setLong( iIndex, this.codMedida );
                ++iIndex;
                ps.setLong( iIndex, this.optimistLock );
                // Executing the query
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_PAGR_SES_DET" );
                }
            } finally {
                if (ps != null ){
                    ps.close();
                }
            }
            setOptimistLock( lNextOptimistLock );
        }
        return( true );
    }
    /**
     * Delete the register represented by this object
     *
     * @param _connection The connection with the database to use
     * @return   true when the register has been deleted
     * @throws  SQLException Thrown when SQL problems occur
     * @throws  GcgcCorruptedRegisterException Thrown when corrupted data
     */
    public boolean delete( Connection _connection )
                    throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Preparsing PreparedStatement
            ps = _connection.prepareStatement( SQL_DELETE );

            // Setting PreparedStatement values
            ps.setLong( iIndex, this.codSesion );
            ++iIndex;
            ps.setLong( iIndex, this.codMedida );
            ++iIndex;
            ps.setLong( iIndex, this.optimistLock );

            // Executing the query
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_PAGR_SES_DET" );
            }
        } finally {
            if (ps != null ){
                ps.close();
            }
        }
        return( true );
    }
    /**
     * Loads one CenbdmMedidaPagrSesDet instance from the database without NULL control
     * @param _connection The connection with the database to use
     * @param _codSesion COD_SESION
     * @param _codMedida COD_MEDIDA
     * @return   CenbdmMedidaPagrSesDet : object loaded from database
     *           null                : primary key doesn't exists in the database table
     * @throws  SQLException Thrown when SQL problems occur
     */
    public static CenbdmMedidaPagrSesDet read(
        Connection _connection,
    long _codSesion,
    long _codMedida
    ) throws SQLException {
        CenbdmMedidaPagrSesDet refCenbdmMedidaPagrSesDet =
            new CenbdmMedidaPagrSesDet();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _codSesion );
        ++iIndex;
        ps.setLong( iIndex, _codMedida );
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMedidaPagrSesDet.loadResultSet( rs );
        } else {
            refCenbdmMedidaPagrSesDet = null;
        }
        ps.close();

        return( refCenbdmMedidaPagrSesDet );
    }
    /**
     * Loads this CenbdmMedidaPagrSesDet instance from the current row of the result set.
     * Do not close the ResultSet.
     * @param _rs The result set from which it has to load the data.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException {
        codSesion = _rs.getLong( "COD_SESION" );
        codSesionNull =  _rs.wasNull();
        codMedida = _rs.getLong( "COD_MEDIDA" );
        codMedidaNull =  _rs.wasNull();
        if ( _rs.getTimestamp( "FEC_HOR_ACT" ) != null) {
            fecHorAct = new Date( _rs.getTimestamp( "FEC_HOR_ACT" ).getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull =  _rs.wasNull();
        codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
        codUsuarioActNull =  _rs.wasNull();
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull =  _rs.wasNull();
        codTabla = _rs.getString( "COD_TABLA" );
        codTablaNull =  _rs.wasNull();
        codAgr = _rs.getLong( "COD_AGR" );
        codAgrNull =  _rs.wasNull();
        nFilas = _rs.getLong( "N_FILAS" );
        nFilasNull =  _rs.wasNull();
        partUsable = _rs.getString( "PART_USABLE" );
        partUsableNull =  _rs.wasNull();
    }
    /**
     * Search the database for the rows that match the criteria and load them
     * on the vector.
     * @param _connection The connection with the database to use
     * @param _where Criteria for the search
     * @param _sort Order for the search
     * @return Vector which contains the CenbdmMedidaPagrSesDet s in database
     * @throws  SQLException Thrown when SQL problems occur
     */
    public static Vector search( Connection _connection,
                   String _where, String _sort ) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDA_PAGR_SES_DET ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query += " ORDER BY " + _sort + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenbdmMedidaPagrSesDetes = new Vector();

        while (ls_rs.next()) {
            CenbdmMedidaPagrSesDet myCenbdmMedidaPagrSesDet = new CenbdmMedidaPagrSesDet();
            myCenbdmMedidaPagrSesDet.loadResultSet( ls_rs );
                        myCenbdmMedidaPagrSesDetes.addElement( myCenbdmMedidaPagrSesDet );
        }
        ls_rs.close();
        myStatement.close();
        return( myCenbdmMedidaPagrSesDetes );
    }
    /**
     * Count the number of rows that verifies the criteria
     * @param _connection The connection with the database to use
     * @param _where Criteria for recordCount
     * @return  Number of rows that verifies the criteria
     * @throws  SQLException Thrown when SQL problems occur
     */
    public static long countByCriteria( Connection _connection,
                                              String _where )
                                              throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_PAGR_SES_DET ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * Make the sumatory of the values of the column on the database
     * @param _connection The connection with the database to use
     * @param _columnName Name of the column where is the sumatory
     * @return  The sumatory of the columns specified in the shearch
     * @throws  SQLException Thrown when SQL problems occur
     */
    private static double sumByCriteria( Connection _connection,
                                               String _where,
                                               String _columnName )
                                            throws SQLException {
        String query = "SELECT SUM(" + _columnName
                     + ") AS SUMATORY FROM CENBDM_MEDIDA_PAGR_SES_DET ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Agregation
     * @param _connection The connection with the database to use
     * @param _columnName Name of the column where the function is done
     * @param _function MIN or MAX
     * @return  The calculated value
     * @throws  SQLException Thrown when SQL problems occur
     */
    private static Object functionByCriteria(
                                    Connection _connection, String _where,
                                    String _columnName, String _function )
                                    throws SQLException {
        String query = "SELECT " + _function +  "(" + _columnName
                     + ") AS CALCULATION FROM CENBDM_MEDIDA_PAGR_SES_DET ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;

        if ( ls_rs.next() ) {
        	obj_result = ls_rs.getObject( "CALCULATION" );
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(
                    ((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date( ((Timestamp) obj_result).getTime() );
            }
    	}
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * MAX Agregation
     * @param _connection The connection with the database to use
     * @param _columnName Name of the column where is the MAX
     * @return  Object max
     * @throws  SQLException Thrown when SQL problems occur
     */
    public static Object maxByCriteria( Connection _connection, String _where,
                                               String _columnName )
                                               throws SQLException {
        return( functionByCriteria(_connection, _where, _columnName, "MAX" ));
    }
    /**
     * MIN Agregation
     * @param _connection The connection with the database to use
     * @param _columnName Name of the column where is the MIN
     * @return  Object min
     * @throws  SQLException Thrown when SQL problems occur
     */
    public static Object minByCriteria( Connection _connection, String _where,
                                               String _columnName )
                                               throws SQLException {
        return( functionByCriteria(_connection, _where, _columnName, "MIN" ));
    }
    /**
     * Provide a new primary key from sequencial database field
     * @param _connection The connection with the database to use
     * @throws  SQLException Thrown when SQL problems occur
     */
    public void newId(Connection _connection) throws SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery(
                       "SELECT CENBDM_SEQ_MEDIDA_PAGR_SES_DET.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setCodMedida(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }
    /**
     * Provide a new primary key from sequencial database field,
     * using a connection taken from the pool
     * @throws  SQLException Thrown when SQL problems occur
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId( conn );
        } finally {
            if (conn != null) {
                refPool.freeConnection( conn );
            }
        }
    }
}
