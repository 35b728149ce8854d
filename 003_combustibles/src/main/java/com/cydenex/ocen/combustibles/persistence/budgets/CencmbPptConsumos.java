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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
*** Class that represents a row in the table CENCMB_PPT_CONSUMOS.
*** It also provides methods for database I/O on this table.
**/
public class CencmbPptConsumos
{

    /** Constant that holds the SQL sentence used to insert all columns. */
    private static final String SQL_INSERT_ALL
        = "INSERT INTO CENCMB_PPT_CONSUMOS"
            + "(ID_CONSUMOS,ID_PRESUPUESTO,ID_TIPO,ID_SUBTIPO"
            + ",ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP,CENTRAL,GRUPO,ID_UNIDAD,N_USUARIO"
            + ",FEC_HOR_ACT,COD_TERM_EN,OPTIMIST_LOCK)"
            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /** Constant that holds the SQL sentence used to delete rows. */
    private static final String SQL_DELETE
        = "DELETE FROM CENCMB_PPT_CONSUMOS WHERE ID_CONSUMOS=? AND OPTIMIST_LOCK=?";

    /** Constant that holds the SQL sentence used to read rows. */
    private static final String SQL_READ
        = "SELECT * FROM CENCMB_PPT_CONSUMOS WHERE ID_CONSUMOS=?";

    /** Member variable that identifies attribute idConsumos in table CENCMB_PPT_CONSUMOS. */
    private long idConsumos;
    /** Member variable that indicates if attribute idConsumos is null. */
    private boolean idConsumosNull = true;
    /** Member variable that indicates if attribute idConsumos has been modified. */
    private boolean idConsumosModified = false;

    /** Member variable that identifies attribute idPresupuesto in table CENCMB_PPT_CONSUMOS. */
    private long idPresupuesto;
    /** Member variable that indicates if attribute idPresupuesto is null. */
    private boolean idPresupuestoNull = true;
    /** Member variable that indicates if attribute idPresupuesto has been modified. */
    private boolean idPresupuestoModified = false;

    /** Member variable that identifies attribute idTipo in table CENCMB_PPT_CONSUMOS. */
    private long idTipo;
    /** Member variable that indicates if attribute idTipo is null. */
    private boolean idTipoNull = true;
    /** Member variable that indicates if attribute idTipo has been modified. */
    private boolean idTipoModified = false;

    /** Member variable that identifies attribute idSubtipo in table CENCMB_PPT_CONSUMOS. */
    private long idSubtipo;
    /** Member variable that indicates if attribute idSubtipo is null. */
    private boolean idSubtipoNull = true;
    /** Member variable that indicates if attribute idSubtipo has been modified. */
    private boolean idSubtipoModified = false;

    /** Member variable that identifies attribute idCombustible in table CENCMB_PPT_CONSUMOS. */
    private long idCombustible;
    /** Member variable that indicates if attribute idCombustible is null. */
    private boolean idCombustibleNull = true;
    /** Member variable that indicates if attribute idCombustible has been modified. */
    private boolean idCombustibleModified = false;

    /** Member variable that identifies attribute idCfgUnidPresup in table CENCMB_PPT_CONSUMOS. */
    private long idCfgUnidPresup;
    /** Member variable that indicates if attribute idCfgUnidPresup is null. */
    private boolean idCfgUnidPresupNull = true;
    /** Member variable that indicates if attribute idCfgUnidPresup has been modified. */
    private boolean idCfgUnidPresupModified = false;

    /** Member variable that identifies attribute central in table CENCMB_PPT_CONSUMOS. */
    private long central;
    /** Member variable that indicates if attribute central is null. */
    private boolean centralNull = true;
    /** Member variable that indicates if attribute central has been modified. */
    private boolean centralModified = false;

    /** Member variable that identifies attribute grupo in table CENCMB_PPT_CONSUMOS. */
    private long grupo;
    /** Member variable that indicates if attribute grupo is null. */
    private boolean grupoNull = true;
    /** Member variable that indicates if attribute grupo has been modified. */
    private boolean grupoModified = false;

    /** Member variable that identifies attribute idUnidad in table CENCMB_PPT_CONSUMOS. */
    private long idUnidad;
    /** Member variable that indicates if attribute idUnidad is null. */
    private boolean idUnidadNull = true;
    /** Member variable that indicates if attribute idUnidad has been modified. */
    private boolean idUnidadModified = false;

    /** Member variable that identifies attribute nUsuario in table CENCMB_PPT_CONSUMOS. */
    private long nUsuario;
    /** Member variable that indicates if attribute nUsuario is null. */
    private boolean nUsuarioNull = true;
    /** Member variable that indicates if attribute nUsuario has been modified. */
    private boolean nUsuarioModified = false;

    /** Member variable that identifies attribute fecHorAct in table CENCMB_PPT_CONSUMOS. */
    private Date fecHorAct;
    /** Member variable that indicates if attribute fecHorAct is null. */
    private boolean fecHorActNull = true;
    /** Member variable that indicates if attribute fecHorAct has been modified. */
    private boolean fecHorActModified = false;

    /** Member variable that identifies attribute optimistLock in table CENCMB_PPT_CONSUMOS. */
    private long optimistLock;
    /** Member variable that indicates if attribute optimistLock is null. */
    private boolean optimistLockNull = true;
    /** Member variable that indicates if attribute optimistLock has been modified. */
    private boolean optimistLockModified = false;

    /** Member variable that identifies attribute codTermEn in table CENCMB_PPT_CONSUMOS. */
    private String codTermEn;
    /** Member variable that indicates if attribute codTermEn is null. */
    private boolean codTermEnNull = true;
    /** Member variable that indicates if attribute codTermEn has been modified. */
    private boolean codTermEnModified = false;



	/**
    *** Public method that returns attribute idConsumos.
    *** @return long Attribute idConsumos.
    **/
	public long getIdConsumos( )
	{
	   return( this.idConsumos );
	}

	/**
    *** Public method that changes the value of attribute idConsumos.
	*** @param _idConsumos of type long.
    **/
	public void setIdConsumos( long _idConsumos )
	{
	   this.idConsumos = _idConsumos;
	   this.idConsumosModified = true;
	   this.idConsumosNull = false;
	}

	/**
    *** Public method that nullifies attribute idConsumos.
    **/
	public void setNullIdConsumos( )
	{
	   this.idConsumos = 0;
	   this.idConsumosModified = true;
	   this.idConsumosNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idConsumos.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idConsumos.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdConsumos( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_CONSUMOS" ) );
	}

	/**
    *** Public method that indicates if attribute idConsumos is null.
    *** @return true if attribute idConsumos is null, and false otherwise.
    **/
	public boolean isNullIdConsumos( )
	{
	   return( this.idConsumosNull );
	}

	/**
    *** Public method that returns attribute idPresupuesto.
    *** @return long Attribute idPresupuesto.
    **/
	public long getIdPresupuesto( )
	{
	   return( this.idPresupuesto );
	}

	/**
    *** Public method that changes the value of attribute idPresupuesto.
	*** @param _idPresupuesto of type long.
    **/
	public void setIdPresupuesto( long _idPresupuesto )
	{
	   this.idPresupuesto = _idPresupuesto;
	   this.idPresupuestoModified = true;
	   this.idPresupuestoNull = false;
	}

	/**
    *** Public method that nullifies attribute idPresupuesto.
    **/
	public void setNullIdPresupuesto( )
	{
	   this.idPresupuesto = 0;
	   this.idPresupuestoModified = true;
	   this.idPresupuestoNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idPresupuesto.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idPresupuesto.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdPresupuesto( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_PRESUPUESTO" ) );
	}

	/**
    *** Public method that indicates if attribute idPresupuesto is null.
    *** @return true if attribute idPresupuesto is null, and false otherwise.
    **/
	public boolean isNullIdPresupuesto( )
	{
	   return( this.idPresupuestoNull );
	}

	/**
    *** Public method that returns attribute idTipo.
    *** @return long Attribute idTipo.
    **/
	public long getIdTipo( )
	{
	   return( this.idTipo );
	}

	/**
    *** Public method that changes the value of attribute idTipo.
	*** @param _idTipo of type long.
    **/
	public void setIdTipo( long _idTipo )
	{
	   this.idTipo = _idTipo;
	   this.idTipoModified = true;
	   this.idTipoNull = false;
	}

	/**
    *** Public method that nullifies attribute idTipo.
    **/
	public void setNullIdTipo( )
	{
	   this.idTipo = 0;
	   this.idTipoModified = true;
	   this.idTipoNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idTipo.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idTipo.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdTipo( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_TIPO" ) );
	}

	/**
    *** Public method that indicates if attribute idTipo is null.
    *** @return true if attribute idTipo is null, and false otherwise.
    **/
	public boolean isNullIdTipo( )
	{
	   return( this.idTipoNull );
	}

	/**
    *** Public method that returns attribute idSubtipo.
    *** @return long Attribute idSubtipo.
    **/
	public long getIdSubtipo( )
	{
	   return( this.idSubtipo );
	}

	/**
    *** Public method that changes the value of attribute idSubtipo.
	*** @param _idSubtipo of type long.
    **/
	public void setIdSubtipo( long _idSubtipo )
	{
	   this.idSubtipo = _idSubtipo;
	   this.idSubtipoModified = true;
	   this.idSubtipoNull = false;
	}

	/**
    *** Public method that nullifies attribute idSubtipo.
    **/
	public void setNullIdSubtipo( )
	{
	   this.idSubtipo = 0;
	   this.idSubtipoModified = true;
	   this.idSubtipoNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idSubtipo.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idSubtipo.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdSubtipo( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_SUBTIPO" ) );
	}

	/**
    *** Public method that indicates if attribute idSubtipo is null.
    *** @return true if attribute idSubtipo is null, and false otherwise.
    **/
	public boolean isNullIdSubtipo( )
	{
	   return( this.idSubtipoNull );
	}

	/**
    *** Public method that returns attribute idCombustible.
    *** @return long Attribute idCombustible.
    **/
	public long getIdCombustible( )
	{
	   return( this.idCombustible );
	}

	/**
    *** Public method that changes the value of attribute idCombustible.
	*** @param _idCombustible of type long.
    **/
	public void setIdCombustible( long _idCombustible )
	{
	   this.idCombustible = _idCombustible;
	   this.idCombustibleModified = true;
	   this.idCombustibleNull = false;
	}

	/**
    *** Public method that nullifies attribute idCombustible.
    **/
	public void setNullIdCombustible( )
	{
	   this.idCombustible = 0;
	   this.idCombustibleModified = true;
	   this.idCombustibleNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idCombustible.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idCombustible.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdCombustible( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_COMBUSTIBLE" ) );
	}

	/**
    *** Public method that indicates if attribute idCombustible is null.
    *** @return true if attribute idCombustible is null, and false otherwise.
    **/
	public boolean isNullIdCombustible( )
	{
	   return( this.idCombustibleNull );
	}

	/**
    *** Public method that returns attribute idCfgUnidPresup.
    *** @return long Attribute idCfgUnidPresup.
    **/
	public long getIdCfgUnidPresup( )
	{
	   return( this.idCfgUnidPresup );
	}

	/**
    *** Public method that changes the value of attribute idCfgUnidPresup.
	*** @param _idCfgUnidPresup of type long.
    **/
	public void setIdCfgUnidPresup( long _idCfgUnidPresup )
	{
	   this.idCfgUnidPresup = _idCfgUnidPresup;
	   this.idCfgUnidPresupModified = true;
	   this.idCfgUnidPresupNull = false;
	}

	/**
    *** Public method that nullifies attribute idCfgUnidPresup.
    **/
	public void setNullIdCfgUnidPresup( )
	{
	   this.idCfgUnidPresup = 0;
	   this.idCfgUnidPresupModified = true;
	   this.idCfgUnidPresupNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idCfgUnidPresup.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idCfgUnidPresup.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdCfgUnidPresup( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_CFG_UNID_PRESUP" ) );
	}

	/**
    *** Public method that indicates if attribute idCfgUnidPresup is null.
    *** @return true if attribute idCfgUnidPresup is null, and false otherwise.
    **/
	public boolean isNullIdCfgUnidPresup( )
	{
	   return( this.idCfgUnidPresupNull );
	}

	/**
    *** Public method that returns attribute central.
    *** @return long Attribute central.
    **/
	public long getCentral( )
	{
	   return( this.central );
	}

	/**
    *** Public method that changes the value of attribute central.
	*** @param _central of type long.
    **/
	public void setCentral( long _central )
	{
	   this.central = _central;
	   this.centralModified = true;
	   this.centralNull = false;
	}

	/**
    *** Public method that nullifies attribute central.
    **/
	public void setNullCentral( )
	{
	   this.central = 0;
	   this.centralModified = true;
	   this.centralNull = true;
	}

	/**
    *** Public method that returns the summation of attribute central.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute central.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumCentral( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "CENTRAL" ) );
	}

	/**
    *** Public method that indicates if attribute central is null.
    *** @return true if attribute central is null, and false otherwise.
    **/
	public boolean isNullCentral( )
	{
	   return( this.centralNull );
	}

	/**
    *** Public method that returns attribute grupo.
    *** @return long Attribute grupo.
    **/
	public long getGrupo( )
	{
	   return( this.grupo );
	}

	/**
    *** Public method that changes the value of attribute grupo.
	*** @param _grupo of type long.
    **/
	public void setGrupo( long _grupo )
	{
	   this.grupo = _grupo;
	   this.grupoModified = true;
	   this.grupoNull = false;
	}

	/**
    *** Public method that nullifies attribute grupo.
    **/
	public void setNullGrupo( )
	{
	   this.grupo = 0;
	   this.grupoModified = true;
	   this.grupoNull = true;
	}

	/**
    *** Public method that returns the summation of attribute grupo.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute grupo.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumGrupo( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "GRUPO" ) );
	}

	/**
    *** Public method that indicates if attribute grupo is null.
    *** @return true if attribute grupo is null, and false otherwise.
    **/
	public boolean isNullGrupo( )
	{
	   return( this.grupoNull );
	}

	/**
    *** Public method that returns attribute idUnidad.
    *** @return long Attribute idUnidad.
    **/
	public long getIdUnidad( )
	{
	   return( this.idUnidad );
	}

	/**
    *** Public method that changes the value of attribute idUnidad.
	*** @param _idUnidad of type long.
    **/
	public void setIdUnidad( long _idUnidad )
	{
	   this.idUnidad = _idUnidad;
	   this.idUnidadModified = true;
	   this.idUnidadNull = false;
	}

	/**
    *** Public method that nullifies attribute idUnidad.
    **/
	public void setNullIdUnidad( )
	{
	   this.idUnidad = 0;
	   this.idUnidadModified = true;
	   this.idUnidadNull = true;
	}

	/**
    *** Public method that returns the summation of attribute idUnidad.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute idUnidad.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumIdUnidad( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "ID_UNIDAD" ) );
	}

	/**
    *** Public method that indicates if attribute idUnidad is null.
    *** @return true if attribute idUnidad is null, and false otherwise.
    **/
	public boolean isNullIdUnidad( )
	{
	   return( this.idUnidadNull );
	}

	/**
    *** Public method that returns attribute nUsuario.
    *** @return long Attribute nUsuario.
    **/
	public long getNUsuario( )
	{
	   return( this.nUsuario );
	}

	/**
    *** Public method that changes the value of attribute nUsuario.
	*** @param _nUsuario of type long.
    **/
	public void setNUsuario( long _nUsuario )
	{
	   this.nUsuario = _nUsuario;
	   this.nUsuarioModified = true;
	   this.nUsuarioNull = false;
	}

	/**
    *** Public method that nullifies attribute nUsuario.
    **/
	public void setNullNUsuario( )
	{
	   this.nUsuario = 0;
	   this.nUsuarioModified = true;
	   this.nUsuarioNull = true;
	}

	/**
    *** Public method that returns the summation of attribute nUsuario.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute nUsuario.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumNUsuario( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "N_USUARIO" ) );
	}

	/**
    *** Public method that indicates if attribute nUsuario is null.
    *** @return true if attribute nUsuario is null, and false otherwise.
    **/
	public boolean isNullNUsuario( )
	{
	   return( this.nUsuarioNull );
	}

	/**
    *** Public method that returns attribute fecHorAct.
    *** @return Date Attribute fecHorAct.
    **/
	public Date getFecHorAct( )
	{
	   return( this.fecHorAct );
	}

	/**
    *** Public method that changes the value of attribute fecHorAct.
	*** @param _fecHorAct of type Date.
    **/
	public void setFecHorAct( Date _fecHorAct )
	{
	   this.fecHorAct = _fecHorAct;
	   this.fecHorActModified = true;
	   this.fecHorActNull = this.fecHorAct == null;
	}

	/**
    *** Public method that changes the value of attribute fecHorAct including the time.
	*** @param _fecHorAct of type Date.
    **/
	public void setFecHorActExtended( Date _fecHorAct )
	{
	   this.fecHorAct = _fecHorAct;
	   this.fecHorActModified = true;
	   this.fecHorActNull = this.fecHorAct == null;
	}

	/**
    *** Public method that nullifies attribute fecHorAct.
    **/
	public void setNullFecHorAct( )
	{
	   this.fecHorAct = null;
	   this.fecHorActModified = true;
	   this.fecHorActNull = true;
	}

	/**
    *** Public method that indicates if attribute fecHorAct is null.
    *** @return true if attribute fecHorAct is null, and false otherwise.
    **/
	public boolean isNullFecHorAct( )
	{
	   return( this.fecHorActNull );
	}

	/**
    *** Public method that returns attribute optimistLock.
    *** @return long Attribute optimistLock.
    **/
	public long getOptimistLock( )
	{
	   return( this.optimistLock );
	}

	/**
    *** Public method that changes the value of attribute optimistLock.
	*** @param _optimistLock of type long.
    **/
	public void setOptimistLock( long _optimistLock )
	{
	   this.optimistLock = _optimistLock;
	   this.optimistLockModified = true;
	   this.optimistLockNull = false;
	}

	/**
    *** Public method that nullifies attribute optimistLock.
    **/
	public void setNullOptimistLock( )
	{
	   this.optimistLock = 0;
	   this.optimistLockModified = true;
	   this.optimistLockNull = true;
	}

	/**
    *** Public method that returns the summation of attribute optimistLock.
	*** @param _connection of type Connection.
	*** @param _where of type String.
    *** @return double Summatory of attribute optimistLock.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
	   return( CencmbPptConsumos.sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ) );
	}

	/**
    *** Public method that indicates if attribute optimistLock is null.
    *** @return true if attribute optimistLock is null, and false otherwise.
    **/
	public boolean isNullOptimistLock( )
	{
	   return( this.optimistLockNull );
	}

	/**
    *** Public method that returns attribute codTermEn.
    *** @return String Attribute codTermEn.
    **/
	public String getCodTermEn( )
	{
	   if( this.codTermEn == null )
	       return( "" );
	   else if( this.codTermEn.equals( "null" ) )
	       return( "" );
	   else
	       return( this.codTermEn );
	}

	/**
    *** Public method that changes the value of attribute codTermEn.
	*** @param _codTermEn of type String.
    **/
	public void setCodTermEn( String _codTermEn )
	{
	   this.codTermEn = _codTermEn;
	   this.codTermEnModified = true;
	   this.codTermEnNull = this.codTermEn == null;
	}

	/**
    *** Public method that nullifies attribute codTermEn.
    **/
	public void setNullCodTermEn( )
	{
	   this.codTermEn = null;
	   this.codTermEnModified = true;
	   this.codTermEnNull = true;
	}

	/**
    *** Public method that indicates if attribute codTermEn is null.
    *** @return true if attribute codTermEn is null, and false otherwise.
    **/
	public boolean isNullCodTermEn( )
	{
	   return( this.codTermEnNull );
	}

    /**
    *** Public method that returns an exact copy of this object.
    *** @return an exact copy of this object.
    **/
    public CencmbPptConsumos copy( )
    {
        CencmbPptConsumos newObj = new CencmbPptConsumos( );
        if( this.idConsumosNull )
            newObj.setNullIdConsumos( );
        else
            newObj.setIdConsumos( this.getIdConsumos( ) );
        if( this.idPresupuestoNull )
            newObj.setNullIdPresupuesto( );
        else
            newObj.setIdPresupuesto( this.getIdPresupuesto( ) );
        if( this.idTipoNull )
            newObj.setNullIdTipo( );
        else
            newObj.setIdTipo( this.getIdTipo( ) );
        if( this.idSubtipoNull )
            newObj.setNullIdSubtipo( );
        else
            newObj.setIdSubtipo( this.getIdSubtipo( ) );
        if( this.idCombustibleNull )
            newObj.setNullIdCombustible( );
        else
            newObj.setIdCombustible( this.getIdCombustible( ) );
        if( this.idCfgUnidPresupNull )
            newObj.setNullIdCfgUnidPresup( );
        else
            newObj.setIdCfgUnidPresup( this.getIdCfgUnidPresup( ) );
        if( this.centralNull )
            newObj.setNullCentral( );
        else
            newObj.setCentral( this.getCentral( ) );
        if( this.grupoNull )
            newObj.setNullGrupo( );
        else
            newObj.setGrupo( this.getGrupo( ) );
        if( this.idUnidadNull )
            newObj.setNullIdUnidad( );
        else
            newObj.setIdUnidad( this.getIdUnidad( ) );
        if( this.nUsuarioNull )
            newObj.setNullNUsuario( );
        else
            newObj.setNUsuario( this.getNUsuario( ) );
        if( this.fecHorActNull )
            newObj.setNullFecHorAct( );
        else
            newObj.setFecHorAct( this.getFecHorAct( ) );
        if( this.optimistLockNull )
            newObj.setNullOptimistLock( );
        else
            newObj.setOptimistLock( this.getOptimistLock( ) );
        if( this.codTermEnNull )
            newObj.setNullCodTermEn( );
        else
            newObj.setCodTermEn( this.getCodTermEn( ) );
        return newObj;
    } // end of copy method

    /**
    *** Protected method that resets to false the modification flags of this object.
    **/
    protected void resetModifiedFlags( )
    {
        this.idConsumosModified = false;
        this.idPresupuestoModified = false;
        this.idTipoModified = false;
        this.idSubtipoModified = false;
        this.idCombustibleModified = false;
        this.idCfgUnidPresupModified = false;
        this.centralModified = false;
        this.grupoModified = false;
        this.idUnidadModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.codTermEnModified = false;
    } // end of resetModifiedFlags method

    /**
    *** Protected method that sets to true the modification flags of this object.
    **/
    protected void setModifiedFlags( )
    {
        this.idConsumosModified = true;
        this.idPresupuestoModified = true;
        this.idTipoModified = true;
        this.idSubtipoModified = true;
        this.idCombustibleModified = true;
        this.idCfgUnidPresupModified = true;
        this.centralModified = true;
        this.grupoModified = true;
        this.idUnidadModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.codTermEnModified = true;
    } // end of setModifiedFlags method


    /**
    *** Public method that inserts a row in the table CENCMB_PPT_CONSUMOS.
	*** @param  _connection of type Connection.
	*** @return true
    *** @throws SQLException if any exception occurs during the object saving.
    **/
    public boolean insert( Connection _connection ) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer( 178 ); // length="(,"+max length +")"
        StringBuffer strValues = new StringBuffer( 39 );  // length="(?,"+length +")"
        char cFirstTime = ' ';
        if( ! this.fecHorActModified )
            this.setFecHorAct( new Date( System.currentTimeMillis( ) ) );
        if( this.idConsumosModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_CONSUMOS" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idPresupuestoModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_PRESUPUESTO" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idTipoModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_TIPO" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idSubtipoModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_SUBTIPO" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idCombustibleModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_COMBUSTIBLE" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idCfgUnidPresupModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_CFG_UNID_PRESUP" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.centralModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "CENTRAL" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.grupoModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "GRUPO" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.idUnidadModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "ID_UNIDAD" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.nUsuarioModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "N_USUARIO" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.fecHorActModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "FEC_HOR_ACT" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( this.codTermEnModified )
        {
            strColumns.append( cFirstTime ).append( '"' ).append( "COD_TERM_EN" ).append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
        strValues.append( cFirstTime ).append( '?' );
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer( 43 + strColumns.length( ) + strValues.length( ) );
        strSentence.append( "INSERT INTO CENCMB_PPT_CONSUMOS(" ).append( strColumns ).append( ") VALUES (" ).append( strValues ).append( ")" );
        PreparedStatement ps   = null;
        int  iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString( ) );
            if( this.idConsumosModified )
            {
                if ( this.idConsumosNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idConsumos );
                iIndex++;
            } // End of if idConsumos modified part.
            if( this.idPresupuestoModified )
            {
                if ( this.idPresupuestoNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idPresupuesto );
                iIndex++;
            } // End of if idPresupuesto modified part.
            if( this.idTipoModified )
            {
                if ( this.idTipoNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idTipo );
                iIndex++;
            } // End of if idTipo modified part.
            if( this.idSubtipoModified )
            {
                if ( this.idSubtipoNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idSubtipo );
                iIndex++;
            } // End of if idSubtipo modified part.
            if( this.idCombustibleModified )
            {
                if ( this.idCombustibleNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idCombustible );
                iIndex++;
            } // End of if idCombustible modified part.
            if( this.idCfgUnidPresupModified )
            {
                if ( this.idCfgUnidPresupNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idCfgUnidPresup );
                iIndex++;
            } // End of if idCfgUnidPresup modified part.
            if( this.centralModified )
            {
                if ( this.centralNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.central );
                iIndex++;
            } // End of if central modified part.
            if( this.grupoModified )
            {
                if ( this.grupoNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.grupo );
                iIndex++;
            } // End of if grupo modified part.
            if( this.idUnidadModified )
            {
                if ( this.idUnidadNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idUnidad );
                iIndex++;
            } // End of if idUnidad modified part.
            if( this.nUsuarioModified )
            {
                if ( this.nUsuarioNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.nUsuario );
                iIndex++;
            } // End of if nUsuario modified part.
            if( this.fecHorActModified )
            {
                if ( this.fecHorActNull )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime( ) ) );
                iIndex++;
            } // End of if fecHorAct modified part.
            if( this.codTermEnModified )
            {
                if ( this.codTermEnNull )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, codTermEn );
                iIndex++;
            } // End of if codTermEn modified part.
            ps.setLong( iIndex++, 1L );
            this.setOptimistLock( 1L );
            ps.executeUpdate( );
        }
        finally
        {
            if( ps != null )
                ps.close( );
        }
        this.resetModifiedFlags( );
        return true;
    } // end of insert method

    /** Public method that inserts a row in the table CENCMB_PPT_CONSUMOS
    *** at once.
	*** @param  _connection of type Connection.
	*** @return true if and only if the object was successfully inserted.
    *** @throws SQLException if any exception occurs during the object saving.
    **/
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            // Set value for idConsumos column.
            if ( this.idConsumosNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idConsumos );
            iIndex++;
            // Set value for idPresupuesto column.
            if ( this.idPresupuestoNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idPresupuesto );
            iIndex++;
            // Set value for idTipo column.
            if ( this.idTipoNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idTipo );
            iIndex++;
            // Set value for idSubtipo column.
            if ( this.idSubtipoNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idSubtipo );
            iIndex++;
            // Set value for idCombustible column.
            if ( this.idCombustibleNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idCombustible );
            iIndex++;
            // Set value for idCfgUnidPresup column.
            if ( this.idCfgUnidPresupNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idCfgUnidPresup );
            iIndex++;
            // Set value for central column.
            if ( this.centralNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.central );
            iIndex++;
            // Set value for grupo column.
            if ( this.grupoNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.grupo );
            iIndex++;
            // Set value for idUnidad column.
            if ( this.idUnidadNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.idUnidad );
            iIndex++;
            // Set value for nUsuario column.
            if ( this.nUsuarioNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
               ps.setLong( iIndex, this.nUsuario );
            iIndex++;
            // Set value for fecHorAct column.
            if ( this.fecHorActNull )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime( ) ) );
            iIndex++;
            // Set value for codTermEn column.
            if ( this.codTermEnNull )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
               ps.setString( iIndex, this.codTermEn );
            iIndex++;
            // Set value for optimistLock column.
            ps.setLong( iIndex++, 1L );
            this.setOptimistLock( 1L );
            ps.executeUpdate( );
        }
        finally
        {
            if( ps != null )
                ps.close( );
        }
        this.resetModifiedFlags( );
        return true;
    } // end of insertAll method


	/**
    *** Public method that updates a row in the table CENCMB_PPT_CONSUMOS.
	*** @param  _connection of type Connection.
	*** @return true if and only if the object was successfully updated (if present).
    *** @throws SQLException if any exception occurs during the object updating.
    *** @throws GcgcCorruptedRegisterException if the register being updated has been corrupted by another user.
    **/
    public boolean update( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer( 204 ); // "=?" + max length
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if( ! this.fecHorActModified )
            this.setFecHorAct( new Date( System.currentTimeMillis( ) ) );
        if( this.idConsumosModified )
        {
            strSet.append( cFirstTime ).append( "ID_CONSUMOS" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idPresupuestoModified )
        {
            strSet.append( cFirstTime ).append( "ID_PRESUPUESTO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idTipoModified )
        {
            strSet.append( cFirstTime ).append( "ID_TIPO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idSubtipoModified )
        {
            strSet.append( cFirstTime ).append( "ID_SUBTIPO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idCombustibleModified )
        {
            strSet.append( cFirstTime ).append( "ID_COMBUSTIBLE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idCfgUnidPresupModified )
        {
            strSet.append( cFirstTime ).append( "ID_CFG_UNID_PRESUP" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.centralModified )
        {
            strSet.append( cFirstTime ).append( "CENTRAL" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.grupoModified )
        {
            strSet.append( cFirstTime ).append( "GRUPO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.idUnidadModified )
        {
            strSet.append( cFirstTime ).append( "ID_UNIDAD" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.nUsuarioModified )
        {
            strSet.append( cFirstTime ).append( "N_USUARIO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.fecHorActModified )
        {
            strSet.append( cFirstTime ).append( "FEC_HOR_ACT" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.codTermEnModified )
        {
            strSet.append( cFirstTime ).append( "COD_TERM_EN" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
        if ( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer( 71 + strSet.length( ) );
            strSentence.append( "UPDATE CENCMB_PPT_CONSUMOS SET " ).append( strSet ).append( " WHERE ID_CONSUMOS=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString( ) );
                if( this.idConsumosModified )
                {
                    if ( this.idConsumosNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idConsumos );
                    iIndex++;
                } // End of if idConsumos modified part.
                if( this.idPresupuestoModified )
                {
                    if ( this.idPresupuestoNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idPresupuesto );
                    iIndex++;
                } // End of if idPresupuesto modified part.
                if( this.idTipoModified )
                {
                    if ( this.idTipoNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idTipo );
                    iIndex++;
                } // End of if idTipo modified part.
                if( this.idSubtipoModified )
                {
                    if ( this.idSubtipoNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idSubtipo );
                    iIndex++;
                } // End of if idSubtipo modified part.
                if( this.idCombustibleModified )
                {
                    if ( this.idCombustibleNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idCombustible );
                    iIndex++;
                } // End of if idCombustible modified part.
                if( this.idCfgUnidPresupModified )
                {
                    if ( this.idCfgUnidPresupNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idCfgUnidPresup );
                    iIndex++;
                } // End of if idCfgUnidPresup modified part.
                if( this.centralModified )
                {
                    if ( this.centralNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.central );
                    iIndex++;
                } // End of if central modified part.
                if( this.grupoModified )
                {
                    if ( this.grupoNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.grupo );
                    iIndex++;
                } // End of if grupo modified part.
                if( this.idUnidadModified )
                {
                    if ( this.idUnidadNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idUnidad );
                    iIndex++;
                } // End of if idUnidad modified part.
                if( this.nUsuarioModified )
                {
                    if ( this.nUsuarioNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.nUsuario );
                    iIndex++;
                } // End of if nUsuario modified part.
                if( this.fecHorActModified )
                {
                    if ( this.fecHorActNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.fecHorAct.getTime( ) ) );
                    iIndex++;
                } // End of if fecHorAct modified part.
                if( this.codTermEnModified )
                {
                    if ( this.codTermEnNull )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, this.codTermEn );
                    iIndex++;
                } // End of if codTermEn modified part.
                if( this.optimistLock < 99 )
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong( iIndex, lNextOptimistLock ); // Set value for "OPTIMIST_LOCK"
                iIndex++;
                psUpdate.setLong( iIndex, this.idConsumos ); // Set value for key
                iIndex++;
                psUpdate.setLong( iIndex, this.optimistLock ); // Set value for optimistLock
                if( psUpdate.executeUpdate( ) == 0 )
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_PPT_CONSUMOS" );
            }
            finally
            {
                if( psUpdate != null )
                    psUpdate.close( );
            }
            this.setOptimistLock( lNextOptimistLock );
            this.resetModifiedFlags( );
        }
    	return( true );
    } // end of update method

	/**
    *** Public method that deletes a row in the table CENCMB_PPT_CONSUMOS.
	*** @param  _connection of type Connection.
	*** @return true if and only if the object was successfully deleted.
    *** @throws SQLException if any exception occurs during the object updating.
    *** @throws GcgcCorruptedRegisterException if the register being updated has been corrupted by another user.
    **/
    public boolean delete( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, this.idConsumos );
            iIndex++;
            ps.setLong( iIndex, this.optimistLock );
            if( ps.executeUpdate( ) == 0 )
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_PPT_CONSUMOS" );
        }
        finally
        {
            if( ps != null )
                ps.close( );
        }
        this.setModifiedFlags( );
    	return( true );
    } // end of delete method

	/**
    *** Public method that reads a row from the table CENCMB_PPT_CONSUMOS.
	*** @param _connection of type Connection.
	*** @param _idConsumos.
	*** @return the CencmbPptConsumos object associated to the key in parameter,
	*** or null if the row wasn't found.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static CencmbPptConsumos read( Connection _connection, long _idConsumos ) throws SQLException
    {
        CencmbPptConsumos refCencmbPptConsumos = new CencmbPptConsumos( );
        PreparedStatement ps = null;
        int iIndex = 1;
            ps = _connection.prepareStatement( SQL_READ );
            ps.setLong( iIndex, _idConsumos );
            iIndex++;
            ResultSet rs = ps.executeQuery( );
            if( rs.next( ) ) // Record found, load information.
                 refCencmbPptConsumos.loadResultSet( rs );
            else // Record not found.
                 refCencmbPptConsumos = null;
            ps.close( );
        return( refCencmbPptConsumos );
    } // end of read method

    /**
    *** Public method that loads the contents of the result set to this object.
    *** @param _rs of type ResultSet.
    *** @return void.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        // Get value for idConsumos column.
        this.idConsumos = _rs.getLong( "ID_CONSUMOS" );
        this.idConsumosNull = _rs.wasNull( );
        // Get value for idPresupuesto column.
        this.idPresupuesto = _rs.getLong( "ID_PRESUPUESTO" );
        this.idPresupuestoNull = _rs.wasNull( );
        // Get value for idTipo column.
        this.idTipo = _rs.getLong( "ID_TIPO" );
        this.idTipoNull = _rs.wasNull( );
        // Get value for idSubtipo column.
        this.idSubtipo = _rs.getLong( "ID_SUBTIPO" );
        this.idSubtipoNull = _rs.wasNull( );
        // Get value for idCombustible column.
        this.idCombustible = _rs.getLong( "ID_COMBUSTIBLE" );
        this.idCombustibleNull = _rs.wasNull( );
        // Get value for idCfgUnidPresup column.
        this.idCfgUnidPresup = _rs.getLong( "ID_CFG_UNID_PRESUP" );
        this.idCfgUnidPresupNull = _rs.wasNull( );
        // Get value for central column.
        this.central = _rs.getLong( "CENTRAL" );
        this.centralNull = _rs.wasNull( );
        // Get value for grupo column.
        this.grupo = _rs.getLong( "GRUPO" );
        this.grupoNull = _rs.wasNull( );
        // Get value for idUnidad column.
        this.idUnidad = _rs.getLong( "ID_UNIDAD" );
        this.idUnidadNull = _rs.wasNull( );
        // Get value for nUsuario column.
        this.nUsuario = _rs.getLong( "N_USUARIO" );
        this.nUsuarioNull = _rs.wasNull( );
        // Get value for fecHorAct column.
        if( _rs.getDate( "FEC_HOR_ACT" ) != null )
            this.fecHorAct = new Date( _rs.getDate( "FEC_HOR_ACT" ).getTime( ) );
        else
            this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull( );
        // Get value for optimistLock column.
        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.optimistLockNull = _rs.wasNull( );
        // Get value for codTermEn column.
        this.codTermEn = _rs.getString( "COD_TERM_EN" );
        this.codTermEnNull = _rs.wasNull( );
        this.resetModifiedFlags( );
    } // end of loadResultSet method

    /**
    *** Public method that loads a vector with the contents of applying the given
    *** criterion of retrieval from the database.
	*** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _sort ORDER BY clause to be applied for the query.
    *** @return Vector with the CencmbPptConsumos objects found.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static Vector search( Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_CONSUMOS ";
        if ( _where != null )
            if( _where.trim( ).length( ) > 0 )
                query = query + "WHERE " + _where + " ";
        if ( _sort != null )
            if( _sort.trim( ).length( ) > 0 )
                query = query + " ORDER BY " + _sort + " ";
        Statement myStatement;
        myStatement = _connection.createStatement( );
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCencmbPptConsumoses = new Vector( );
        while( ls_rs.next( ) )
        {
            CencmbPptConsumos myCencmbPptConsumos = new CencmbPptConsumos( );
            myCencmbPptConsumos.loadResultSet( ls_rs );
            myCencmbPptConsumoses.addElement( myCencmbPptConsumos );
        }
        ls_rs.close( );
        myStatement.close( );
        return( myCencmbPptConsumoses );
    } // end of search method

    /**
    *** Public method that loads an iterator with the contents of applying the given
    *** criterion of retrieval from the database.
	*** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _sort ORDER BY clause to be applied for the query.
    *** @return Iterator.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_CONSUMOS ";
        if ( _where != null )
            if( _where.trim( ).length( ) > 0 )
                query = query + "WHERE " + _where + " ";
        if ( _sort != null )
            if( _sort.trim( ).length( ) > 0 )
                query = query + " ORDER BY " + _sort + " ";
        Statement myStatement;
        myStatement = _connection.createStatement( );
        ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCencmbPptConsumoses = new SQLIterator( ls_rs );
        return( itCencmbPptConsumoses );
    } // end of searchIterator method

    /**
    *** Public method that obtains the number of rows in the database
    *** matching a given criterion.
	*** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @return long.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CONSUMOS ";
        if ( _where != null )
            if( _where.trim( ).length( ) > 0 )
                query = query + "WHERE " + _where + " ";
        Statement myStatement;
        myStatement = _connection.createStatement( );
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next( );
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close( );
        myStatement.close( );
        return( ll_recordCount );
    } // end of countByCriteria method

    /**
    *** Private method that obtains the summation of the values of a
    *** return column, given the table and the corresponding
    *** criterion of retrieval.
    *** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _columnName attribute name for the query.
    *** @return double summation of the column values.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CONSUMOS ";
        if ( _where != null )
            if( _where.trim( ).length( ) > 0 )
                query = query + "WHERE " + _where + " ";
        Statement myStatement;
        myStatement = _connection.createStatement( );
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next( );
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close( );
        myStatement.close( );
        return( ld_sumatory );
    } // end of sumByCriteria method

    /**
    *** Private method that obtains the generic value corresponding to the building
    *** of a SQL function over a return column and one table, given the
    *** corresponding criterion of retrieval.
    *** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _columnName attribute name for the query.
    *** @param _function SQL function that will be applied to _columnName.
    *** @return Object corresponding to the function result.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CONSUMOS ";
        if ( _where != null )
            if( _where.trim( ).length( ) > 0 )
                query = query + "WHERE " + _where + " ";
        Statement myStatement;
        myStatement = _connection.createStatement( );
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if( ls_rs.next( ) )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if( obj_result instanceof BigDecimal )
                obj_result = new Double( ( ( BigDecimal ) obj_result ).doubleValue( ) );
            else if( obj_result instanceof java.sql.Timestamp )
                obj_result = new Date( ( ( java.sql.Timestamp ) obj_result ).getTime( ) );
        }
        ls_rs.close( );
        myStatement.close( );
        return( obj_result );
    } // end of functionByCriteria method

    /**
    *** Public static method that obtains the current maximum value of a
    *** return column, given the table and the corresponding
    *** criterion of retrieval.
    *** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _columnName attribute name for the query.
    *** @return Object corresponding to the maximum.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return( functionByCriteria( _connection, _where, _columnName, "MAX" ) );
    } // end of maxByCriteria method

    /**
    *** Public static method that obtains the current minimum value of a
    *** return column, given the table and the corresponding
    *** criterion of retrieval.
    *** @param _connection of type Connection.
    *** @param _where WHERE clause to be applied for the query.
    *** @param _columnName attribute name for the query.
    *** @return Object corresponding to the minimum.
    *** @throws SQLException if any error occurs when accessing the database.
    **/
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return( functionByCriteria( _connection, _where, _columnName, "MIN" ) );
    } // end of minByCriteria method

    /**
    *** Public method that asigns a new primary key value to this object
    *** using the default generator of the SequenceGeneratorManager.
    *** @param _connection of type Connection.
    *** @return void.
    **/
    public void newId( Connection _connection ) throws SQLException
    {
        this.setIdConsumos( SequenceGeneratorManager.getInstance( ).getDefaultGenerator( ).getSequence( "CENCMB_SEQ_PPT_CONSUMOS", this.getClass( ).getName( ), _connection ) );
    } // end of newId method

    /**
    *** Public method that asigns a new primary key value to this object
    *** using a connection taken from the pool.
    *** @return void.
    **/
    public void newId( ) throws SQLException
    {
        Pool refPool = Pool.getInstance( );
        Connection conn = null;
        try
        {
            conn = refPool.getConnection( );
            this.newId( conn );
        }
        finally
        {
            if( conn != null )
                refPool.freeConnection( conn );
        }
    } // end of newId method


    /**
    *** Protected class that implements an iterator
    *** for this domain object.
    **/
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        /**
        *** Public constructor that builds a new object for iterating the
        *** ResultSet in parameter.
        *** @param _rs of type ResultSet.
        *** @throws SQLException if any error occurs when accessing the database.
        **/
        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            ne = rs.next( );
        } // end of constructor
        /**
        *** Public method that checks if this iterator hasNext object.
        *** @return boolean true if and only if there are more objects to iterate.
        *** @throws SQLException if any error occurs when accessing the database.
        **/
        @Override
        public boolean hasNext( ) throws SQLException
        {
            return ne;
        } // end of hasNext method

        /**
        *** Public method that iterates a new object from the current pointer.
        *** @return CencmbPptConsumos new object with the iterated information.
        *** @throws NoSuchElementException if there are no more objects to iterate.
        *** @throws SQLException if any error occurs when accessing the database.
        **/
        @Override
        public Object next( ) throws SQLException
        {
            if( this.hasNext( ) )
            {
                CencmbPptConsumos myCencmbPptConsumos = new CencmbPptConsumos( );
                myCencmbPptConsumos.loadResultSet( rs );
                ne = rs.next( );
                return myCencmbPptConsumos;
            }
            else
                throw new NoSuchElementException( );
        } // end of next method

        /**
        *** Public method that frees the resources acquired by this iterator.
        *** @throws SQLException if any error occurs when accessing the database.
        **/
        @Override
        public void close( ) throws SQLException
        {
            rs.getStatement( ).close( );
            rs.close( );
        } // end of close method
    } // end of protected class SQLIterator

} // end of CencmbPptConsumos class
