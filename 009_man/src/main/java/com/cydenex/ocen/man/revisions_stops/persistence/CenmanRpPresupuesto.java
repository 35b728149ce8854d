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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Class of the data table CENMAN_RP_PRESUPUESTO
 */

public class CenmanRpPresupuesto
{
	private static final String SQL_INSERT_ALL		        = "INSERT INTO CENMAN_RP_PRESUPUESTO(ID_PRESUPUESTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ELEMENTO,COD_SERV_EJEC,TIPO_PRESUP,IMP_PER_PROPIO,IMP_PER_EXTERNO,IMP_MAT_PROPIO,IMP_MAT_EXTERNO,IMP_OTR_PROPIO,IMP_UNIDAD_OBRA,IMP_OTR_EXTERNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE			        = "DELETE FROM CENMAN_RP_PRESUPUESTO WHERE ID_PRESUPUESTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ			        = "SELECT * FROM CENMAN_RP_PRESUPUESTO WHERE ID_PRESUPUESTO=?";

	private long		idPresupuesto;
	private Date		createDate;
	private Date		updateDate;
	private String		updateUser;
	private String		updateProgram;
	private long		optimistLock;
	private long		idElemento;
	private String		codServEjec;
	private String		tipoPresup;
	private double		impPerPropio;
	private double		impPerExterno;
	private double		impMatPropio;
	private double		impMatExterno;
	private double		impOtrPropio;
	private double		impUnidadObra;
	private double		impOtrExterno;

	private short		__flagsNul = (short) 0xFFFF;
	private short		__flagsMod = 0;

	/** Gets the attribute idPresupuesto.
	 * @return Field idPresupuesto
	 */
	public long getIdPresupuesto()
	{
		return idPresupuesto;
	}
	/** Sets the attribute idPresupuesto to the received parameter.
	 * @param _idPresupuesto New value of the field
	 */
	public void setIdPresupuesto( long _idPresupuesto )
	{
		this.idPresupuesto = _idPresupuesto;
		__flagsMod = (short) (__flagsMod | 0x0001);
		__flagsNul = (short) (__flagsNul & 0xFFFFFFFE);
	}
	/** It sets field idPresupuesto to null.
	 */
	public void setNullIdPresupuesto()
	{
		this.idPresupuesto = 0;
		__flagsMod = (short) (__flagsMod | 0x0001);
		__flagsNul = (short) (__flagsNul | 0x0001);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumIdPresupuesto( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullIdPresupuesto()
	{
		return (__flagsNul & 0x0001) != 0;
	}
	/** Gets the attribute createDate.
	 * @return Field createDate
	 */
	public Date getCreateDate()
	{
		return createDate;
	}
	/** Sets the attribute createDate to the received parameter.
	 * @param _createDate New value of the field
	 */
	public void setCreateDate( Date _createDate )
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod = (short) (__flagsMod | 0x0002);
		__flagsNul = (short) (createDate == null ? __flagsNul | 0x0002 : __flagsNul & 0xFFFFFFFD);
	}
	/** Sets the attribute createDate to the received parameter.
	 * @param _createDate New value of the field
	 */
	public void setCreateDateExtended( Date _createDate )
	{
		this.createDate = _createDate;
		__flagsMod = (short) (__flagsMod | 0x0002);
		__flagsNul = (short) (createDate == null ? __flagsNul | 0x0002 : __flagsNul & 0xFFFFFFFD);
	}
	/** It sets field createDate to null.
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		__flagsMod = (short) (__flagsMod | 0x0002);
		__flagsNul = (short) (__flagsNul | 0x0002);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullCreateDate()
	{
		return (__flagsNul & 0x0002) != 0;
	}
	/** Gets the attribute updateDate.
	 * @return Field updateDate
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	/** Sets the attribute updateDate to the received parameter.
	 * @param _updateDate New value of the field
	 */
	public void setUpdateDate( Date _updateDate )
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod = (short) (__flagsMod | 0x0004);
		__flagsNul = (short) (updateDate == null ? __flagsNul | 0x0004 : __flagsNul & 0xFFFFFFFB);
	}
	/** Sets the attribute updateDate to the received parameter.
	 * @param _updateDate New value of the field
	 */
	public void setUpdateDateExtended( Date _updateDate )
	{
		this.updateDate = _updateDate;
		__flagsMod = (short) (__flagsMod | 0x0004);
		__flagsNul = (short) (updateDate == null ? __flagsNul | 0x0004 : __flagsNul & 0xFFFFFFFB);
	}
	/** It sets field updateDate to null.
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		__flagsMod = (short) (__flagsMod | 0x0004);
		__flagsNul = (short) (__flagsNul | 0x0004);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullUpdateDate()
	{
		return (__flagsNul & 0x0004) != 0;
	}
	/** Gets the attribute updateUser.
	 * @return Field updateUser
	 */
	public String getUpdateUser()
	{
		if( updateUser == null )
			return "";
		if( updateUser.equals("null") )
			return "" ;
		return updateUser;
	}
	/** Sets the attribute updateUser to the received parameter.
	 * @param _updateUser New value of the field
	 */
	public void setUpdateUser( String _updateUser )
	{
		this.updateUser = _updateUser;
		__flagsMod = (short) (__flagsMod | 0x0008);
		__flagsNul = (short) (updateUser == null ? __flagsNul | 0x0008 : __flagsNul & 0xFFFFFFF7);
	}
	/** It sets field updateUser to null.
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		__flagsMod = (short) (__flagsMod | 0x0008);
		__flagsNul = (short) (__flagsNul | 0x0008);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullUpdateUser()
	{
		return (__flagsNul & 0x0008) != 0;
	}
	/** Gets the attribute updateProgram.
	 * @return Field updateProgram
	 */
	public String getUpdateProgram()
	{
		if( updateProgram == null )
			return "";
		if( updateProgram.equals("null") )
			return "" ;
		return updateProgram;
	}
	/** Sets the attribute updateProgram to the received parameter.
	 * @param _updateProgram New value of the field
	 */
	public void setUpdateProgram( String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		__flagsMod = (short) (__flagsMod | 0x0010);
		__flagsNul = (short) (updateProgram == null ? __flagsNul | 0x0010 : __flagsNul & 0xFFFFFFEF);
	}
	/** It sets field updateProgram to null.
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		__flagsMod = (short) (__flagsMod | 0x0010);
		__flagsNul = (short) (__flagsNul | 0x0010);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullUpdateProgram()
	{
		return (__flagsNul & 0x0010) != 0;
	}
	/** Gets the attribute optimistLock.
	 * @return Field optimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/** Sets the attribute optimistLock to the received parameter.
	 * @param _optimistLock New value of the field
	 */
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		__flagsMod = (short) (__flagsMod | 0x0020);
		__flagsNul = (short) (__flagsNul & 0xFFFFFFDF);
	}
	/** It sets field optimistLock to null.
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		__flagsMod = (short) (__flagsMod | 0x0020);
		__flagsNul = (short) (__flagsNul | 0x0020);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullOptimistLock()
	{
		return (__flagsNul & 0x0020) != 0;
	}
	/** Gets the attribute idElemento.
	 * @return Field idElemento
	 */
	public long getIdElemento()
	{
		return idElemento;
	}
	/** Sets the attribute idElemento to the received parameter.
	 * @param _idElemento New value of the field
	 */
	public void setIdElemento( long _idElemento )
	{
		this.idElemento = _idElemento;
		__flagsMod = (short) (__flagsMod | 0x0040);
		__flagsNul = (short) (__flagsNul & 0xFFFFFFBF);
	}
	/** It sets field idElemento to null.
	 */
	public void setNullIdElemento()
	{
		this.idElemento = 0;
		__flagsMod = (short) (__flagsMod | 0x0040);
		__flagsNul = (short) (__flagsNul | 0x0040);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumIdElemento( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "ID_ELEMENTO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullIdElemento()
	{
		return (__flagsNul & 0x0040) != 0;
	}
	/** Gets the attribute codServEjec.
	 * @return Field codServEjec
	 */
	public String getCodServEjec()
	{
		if( codServEjec == null )
			return "";
		if( codServEjec.equals("null") )
			return "" ;
		return codServEjec;
	}
	/** Sets the attribute codServEjec to the received parameter.
	 * @param _codServEjec New value of the field
	 */
	public void setCodServEjec( String _codServEjec )
	{
		this.codServEjec = _codServEjec;
		__flagsMod = (short) (__flagsMod | 0x0080);
		__flagsNul = (short) (codServEjec == null ? __flagsNul | 0x0080 : __flagsNul & 0xFFFFFF7F);
	}
	/** It sets field codServEjec to null.
	 */
	public void setNullCodServEjec()
	{
		this.codServEjec = null;
		__flagsMod = (short) (__flagsMod | 0x0080);
		__flagsNul = (short) (__flagsNul | 0x0080);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullCodServEjec()
	{
		return (__flagsNul & 0x0080) != 0;
	}
	/** Gets the attribute tipoPresup.
	 * @return Field tipoPresup
	 */
	public String getTipoPresup()
	{
		if( tipoPresup == null )
			return "";
		if( tipoPresup.equals("null") )
			return "" ;
		return tipoPresup;
	}
	/** Sets the attribute tipoPresup to the received parameter.
	 * @param _tipoPresup New value of the field
	 */
	public void setTipoPresup( String _tipoPresup )
	{
		this.tipoPresup = _tipoPresup;
		__flagsMod = (short) (__flagsMod | 0x0100);
		__flagsNul = (short) (tipoPresup == null ? __flagsNul | 0x0100 : __flagsNul & 0xFFFFFEFF);
	}
	/** It sets field tipoPresup to null.
	 */
	public void setNullTipoPresup()
	{
		this.tipoPresup = null;
		__flagsMod = (short) (__flagsMod | 0x0100);
		__flagsNul = (short) (__flagsNul | 0x0100);
	}
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullTipoPresup()
	{
		return (__flagsNul & 0x0100) != 0;
	}
	/** Gets the attribute impPerPropio.
	 * @return Field impPerPropio
	 */
	public double getImpPerPropio()
	{
		return impPerPropio;
	}
	/** Sets the attribute impPerPropio to the received parameter.
	 * @param _impPerPropio New value of the field
	 */
	public void setImpPerPropio( double _impPerPropio )
	{
		this.impPerPropio = _impPerPropio;
		__flagsMod = (short) (__flagsMod | 0x0200);
		__flagsNul = (short) (__flagsNul & 0xFFFFFDFF);
	}
	/** It sets field impPerPropio to null.
	 */
	public void setNullImpPerPropio()
	{
		this.impPerPropio = 0;
		__flagsMod = (short) (__flagsMod | 0x0200);
		__flagsNul = (short) (__flagsNul | 0x0200);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpPerPropio( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_PER_PROPIO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpPerPropio()
	{
		return (__flagsNul & 0x0200) != 0;
	}
	/** Gets the attribute impPerExterno.
	 * @return Field impPerExterno
	 */
	public double getImpPerExterno()
	{
		return impPerExterno;
	}
	/** Sets the attribute impPerExterno to the received parameter.
	 * @param _impPerExterno New value of the field
	 */
	public void setImpPerExterno( double _impPerExterno )
	{
		this.impPerExterno = _impPerExterno;
		__flagsMod = (short) (__flagsMod | 0x0400);
		__flagsNul = (short) (__flagsNul & 0xFFFFFBFF);
	}
	/** It sets field impPerExterno to null.
	 */
	public void setNullImpPerExterno()
	{
		this.impPerExterno = 0;
		__flagsMod = (short) (__flagsMod | 0x0400);
		__flagsNul = (short) (__flagsNul | 0x0400);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpPerExterno( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_PER_EXTERNO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpPerExterno()
	{
		return (__flagsNul & 0x0400) != 0;
	}
	/** Gets the attribute impMatPropio.
	 * @return Field impMatPropio
	 */
	public double getImpMatPropio()
	{
		return impMatPropio;
	}
	/** Sets the attribute impMatPropio to the received parameter.
	 * @param _impMatPropio New value of the field
	 */
	public void setImpMatPropio( double _impMatPropio )
	{
		this.impMatPropio = _impMatPropio;
		__flagsMod = (short) (__flagsMod | 0x0800);
		__flagsNul = (short) (__flagsNul & 0xFFFFF7FF);
	}
	/** It sets field impMatPropio to null.
	 */
	public void setNullImpMatPropio()
	{
		this.impMatPropio = 0;
		__flagsMod = (short) (__flagsMod | 0x0800);
		__flagsNul = (short) (__flagsNul | 0x0800);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpMatPropio( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_MAT_PROPIO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpMatPropio()
	{
		return (__flagsNul & 0x0800) != 0;
	}
	/** Gets the attribute impMatExterno.
	 * @return Field impMatExterno
	 */
	public double getImpMatExterno()
	{
		return impMatExterno;
	}
	/** Sets the attribute impMatExterno to the received parameter.
	 * @param _impMatExterno New value of the field
	 */
	public void setImpMatExterno( double _impMatExterno )
	{
		this.impMatExterno = _impMatExterno;
		__flagsMod = (short) (__flagsMod | 0x1000);
		__flagsNul = (short) (__flagsNul & 0xFFFFEFFF);
	}
	/** It sets field impMatExterno to null.
	 */
	public void setNullImpMatExterno()
	{
		this.impMatExterno = 0;
		__flagsMod = (short) (__flagsMod | 0x1000);
		__flagsNul = (short) (__flagsNul | 0x1000);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpMatExterno( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_MAT_EXTERNO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpMatExterno()
	{
		return (__flagsNul & 0x1000) != 0;
	}
	/** Gets the attribute impOtrPropio.
	 * @return Field impOtrPropio
	 */
	public double getImpOtrPropio()
	{
		return impOtrPropio;
	}
	/** Sets the attribute impOtrPropio to the received parameter.
	 * @param _impOtrPropio New value of the field
	 */
	public void setImpOtrPropio( double _impOtrPropio )
	{
		this.impOtrPropio = _impOtrPropio;
		__flagsMod = (short) (__flagsMod | 0x2000);
		__flagsNul = (short) (__flagsNul & 0xFFFFDFFF);
	}
	/** It sets field impOtrPropio to null.
	 */
	public void setNullImpOtrPropio()
	{
		this.impOtrPropio = 0;
		__flagsMod = (short) (__flagsMod | 0x2000);
		__flagsNul = (short) (__flagsNul | 0x2000);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpOtrPropio( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_OTR_PROPIO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpOtrPropio()
	{
		return (__flagsNul & 0x2000) != 0;
	}
	/** Gets the attribute impUnidadObra.
	 * @return Field impUnidadObra
	 */
	public double getImpUnidadObra()
	{
		return impUnidadObra;
	}
	/** Sets the attribute impUnidadObra to the received parameter.
	 * @param _impUnidadObra New value of the field
	 */
	public void setImpUnidadObra( double _impUnidadObra )
	{
		this.impUnidadObra = _impUnidadObra;
		__flagsMod = (short) (__flagsMod | 0x4000);
		__flagsNul = (short) (__flagsNul & 0xFFFFBFFF);
	}
	/** It sets field impUnidadObra to null.
	 */
	public void setNullImpUnidadObra()
	{
		this.impUnidadObra = 0;
		__flagsMod = (short) (__flagsMod | 0x4000);
		__flagsNul = (short) (__flagsNul | 0x4000);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpUnidadObra( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_UNIDAD_OBRA");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpUnidadObra()
	{
		return (__flagsNul & 0x4000) != 0;
	}
	/** Gets the attribute impOtrExterno.
	 * @return Field impOtrExterno
	 */
	public double getImpOtrExterno()
	{
		return impOtrExterno;
	}
	/** Sets the attribute impOtrExterno to the received parameter.
	 * @param _impOtrExterno New value of the field
	 */
	public void setImpOtrExterno( double _impOtrExterno )
	{
		this.impOtrExterno = _impOtrExterno;
		__flagsMod = (short) (__flagsMod | 0x8000);
		__flagsNul = (short) (__flagsNul & 0xFFFF7FFF);
	}
	/** It sets field impOtrExterno to null.
	 */
	public void setNullImpOtrExterno()
	{
		this.impOtrExterno = 0;
		__flagsMod = (short) (__flagsMod | 0x8000);
		__flagsNul = (short) (__flagsNul | 0x8000);
	}
	/** Sum of the field over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public static double sumImpOtrExterno( Connection _connection, String _where ) throws SQLException
        {
            return sumByCriteria(_connection, _where, "IMP_OTR_EXTERNO");
        }
	/** Indicates whether the field is null.
	 * @return The field is null.
	 */
	public boolean isNullImpOtrExterno()
	{
		return (__flagsNul & 0x8000) != 0;
	}
	/** Obtains a copy of the object.
	 * @return A copy of the object.
	 */
	public CenmanRpPresupuesto copy()
	{
		CenmanRpPresupuesto newObj = new CenmanRpPresupuesto();
		if( (__flagsNul & 0x0001) != 0 )
			newObj.setNullIdPresupuesto();
		else
			newObj.setIdPresupuesto( getIdPresupuesto() );
		if( (__flagsNul & 0x0002) != 0 )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate() );
		if( (__flagsNul & 0x0004) != 0 )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate() );
		if( (__flagsNul & 0x0008) != 0 )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser() );
		if( (__flagsNul & 0x0010) != 0 )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram() );
		if( (__flagsNul & 0x0020) != 0 )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		if( (__flagsNul & 0x0040) != 0 )
			newObj.setNullIdElemento();
		else
			newObj.setIdElemento( getIdElemento() );
		if( (__flagsNul & 0x0080) != 0 )
			newObj.setNullCodServEjec();
		else
			newObj.setCodServEjec( getCodServEjec() );
		if( (__flagsNul & 0x0100) != 0 )
			newObj.setNullTipoPresup();
		else
			newObj.setTipoPresup( getTipoPresup() );
		if( (__flagsNul & 0x0200) != 0 )
			newObj.setNullImpPerPropio();
		else
			newObj.setImpPerPropio( getImpPerPropio() );
		if( (__flagsNul & 0x0400) != 0 )
			newObj.setNullImpPerExterno();
		else
			newObj.setImpPerExterno( getImpPerExterno() );
		if( (__flagsNul & 0x0800) != 0 )
			newObj.setNullImpMatPropio();
		else
			newObj.setImpMatPropio( getImpMatPropio() );
		if( (__flagsNul & 0x1000) != 0 )
			newObj.setNullImpMatExterno();
		else
			newObj.setImpMatExterno( getImpMatExterno() );
		if( (__flagsNul & 0x2000) != 0 )
			newObj.setNullImpOtrPropio();
		else
			newObj.setImpOtrPropio( getImpOtrPropio() );
		if( (__flagsNul & 0x4000) != 0 )
			newObj.setNullImpUnidadObra();
		else
			newObj.setImpUnidadObra( getImpUnidadObra() );
		if( (__flagsNul & 0x8000) != 0 )
			newObj.setNullImpOtrExterno();
		else
			newObj.setImpOtrExterno( getImpOtrExterno() );

		return newObj;
	}
	/** Resets the flag that indicates the modification for every field.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod = (short) (__flagsMod & 0xFFFFFFFE);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFFD);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFFB);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFF7);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFEF);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFDF);
		__flagsMod = (short) (__flagsMod & 0xFFFFFFBF);
		__flagsMod = (short) (__flagsMod & 0xFFFFFF7F);
		__flagsMod = (short) (__flagsMod & 0xFFFFFEFF);
		__flagsMod = (short) (__flagsMod & 0xFFFFFDFF);
		__flagsMod = (short) (__flagsMod & 0xFFFFFBFF);
		__flagsMod = (short) (__flagsMod & 0xFFFFF7FF);
		__flagsMod = (short) (__flagsMod & 0xFFFFEFFF);
		__flagsMod = (short) (__flagsMod & 0xFFFFDFFF);
		__flagsMod = (short) (__flagsMod & 0xFFFFBFFF);
		__flagsMod = (short) (__flagsMod & 0xFFFF7FFF);
	}
	/** Activates the flag that indicates the modification for every field.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod = (short) (__flagsMod | 0x0001);
		__flagsMod = (short) (__flagsMod | 0x0002);
		__flagsMod = (short) (__flagsMod | 0x0004);
		__flagsMod = (short) (__flagsMod | 0x0008);
		__flagsMod = (short) (__flagsMod | 0x0010);
		__flagsMod = (short) (__flagsMod | 0x0020);
		__flagsMod = (short) (__flagsMod | 0x0040);
		__flagsMod = (short) (__flagsMod | 0x0080);
		__flagsMod = (short) (__flagsMod | 0x0100);
		__flagsMod = (short) (__flagsMod | 0x0200);
		__flagsMod = (short) (__flagsMod | 0x0400);
		__flagsMod = (short) (__flagsMod | 0x0800);
		__flagsMod = (short) (__flagsMod | 0x1000);
		__flagsMod = (short) (__flagsMod | 0x2000);
		__flagsMod = (short) (__flagsMod | 0x4000);
		__flagsMod = (short) (__flagsMod | 0x8000);
	}
	/** Introduces the contents of the object in the data base.
	 * @return <i>true</i> if the object was correctly inserted.
	 * @param _connection DataBase connection
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public boolean insert( Connection _connection ) throws SQLException 
	{
		StringBuffer	strColumns = new StringBuffer(259);
		StringBuffer	strValues = new StringBuffer(48);
		char				cFirstTime = ' ';
		
		if( (__flagsMod & 0x0001) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_PRESUPUESTO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0002) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0004) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0008) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0010) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0040) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_ELEMENTO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0080) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_SERV_EJEC" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0100) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "TIPO_PRESUP" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0200) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_PER_PROPIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0400) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_PER_EXTERNO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x0800) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_MAT_PROPIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x1000) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_MAT_EXTERNO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x2000) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_OTR_PROPIO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x4000) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_UNIDAD_OBRA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( (__flagsMod & 0x8000) != 0 )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "IMP_OTR_EXTERNO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );

		cFirstTime = ',';

		StringBuffer	strSentence = new StringBuffer( 45 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAN_RP_PRESUPUESTO(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		PreparedStatement ps=null;
		int	iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );

			if( (__flagsMod & 0x0001) != 0 )
			{
				if( (__flagsNul & 0x0001) != 0 )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idPresupuesto );
				iIndex++;
			}
			if( (__flagsMod & 0x0002) != 0 )
			{
				if( (__flagsNul & 0x0002) != 0 )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
				iIndex++;
			}
			if( (__flagsMod & 0x0004) != 0 )
			{
				if( (__flagsNul & 0x0004) != 0 )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
				iIndex++;
			}
			if( (__flagsMod & 0x0008) != 0 )
			{
				if( (__flagsNul & 0x0008) != 0 )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateUser );
				iIndex++;
			}
			if( (__flagsMod & 0x0010) != 0 )
			{
				if( (__flagsNul & 0x0010) != 0 )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateProgram );
				iIndex++;
			}
			if( (__flagsMod & 0x0040) != 0 )
			{
				if( (__flagsNul & 0x0040) != 0 )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idElemento );
				iIndex++;
			}
			if( (__flagsMod & 0x0080) != 0 )
			{
				if( (__flagsNul & 0x0080) != 0 )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codServEjec );
				iIndex++;
			}
			if( (__flagsMod & 0x0100) != 0 )
			{
				if( (__flagsNul & 0x0100) != 0 )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, tipoPresup );
				iIndex++;
			}
			if( (__flagsMod & 0x0200) != 0 )
			{
				if( (__flagsNul & 0x0200) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impPerPropio );
				iIndex++;
			}
			if( (__flagsMod & 0x0400) != 0 )
			{
				if( (__flagsNul & 0x0400) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impPerExterno );
				iIndex++;
			}
			if( (__flagsMod & 0x0800) != 0 )
			{
				if( (__flagsNul & 0x0800) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impMatPropio );
				iIndex++;
			}
			if( (__flagsMod & 0x1000) != 0 )
			{
				if( (__flagsNul & 0x1000) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impMatExterno );
				iIndex++;
			}
			if( (__flagsMod & 0x2000) != 0 )
			{
				if( (__flagsNul & 0x2000) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impOtrPropio );
				iIndex++;
			}
			if( (__flagsMod & 0x4000) != 0 )
			{
				if( (__flagsNul & 0x4000) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impUnidadObra );
				iIndex++;
			}
			if( (__flagsMod & 0x8000) != 0 )
			{
				if( (__flagsNul & 0x8000) != 0 )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, impOtrExterno );
				iIndex++;
			}
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		resetModifiedFlags();

		return true;
    }

	/** Introduces the contents of the object in the data base, no matter what fields have been modified.
	 * @return <i>true</i> if the object was correctly inserted.
	 * @param _connection DataBase connection
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public boolean insertAll( Connection _connection ) throws SQLException 
	{
		PreparedStatement ps=null;
		int	iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if( (__flagsNul & 0x0001) != 0 )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idPresupuesto );
			iIndex++;
			if( (__flagsNul & 0x0002) != 0 )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
			iIndex++;
			if( (__flagsNul & 0x0004) != 0 )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
			iIndex++;
			if( (__flagsNul & 0x0008) != 0 )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateUser );
			iIndex++;
			if( (__flagsNul & 0x0010) != 0 )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateProgram );
			iIndex++;
			if( (__flagsNul & 0x0040) != 0 )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idElemento );
			iIndex++;
			if( (__flagsNul & 0x0080) != 0 )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codServEjec );
			iIndex++;
			if( (__flagsNul & 0x0100) != 0 )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, tipoPresup );
			iIndex++;
			if( (__flagsNul & 0x0200) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impPerPropio );
			iIndex++;
			if( (__flagsNul & 0x0400) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impPerExterno );
			iIndex++;
			if( (__flagsNul & 0x0800) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impMatPropio );
			iIndex++;
			if( (__flagsNul & 0x1000) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impMatExterno );
			iIndex++;
			if( (__flagsNul & 0x2000) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impOtrPropio );
			iIndex++;
			if( (__flagsNul & 0x4000) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impUnidadObra );
			iIndex++;
			if( (__flagsNul & 0x8000) != 0 )
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, impOtrExterno );
			iIndex++;
			ps.setLong( iIndex,   1 );
			setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		resetModifiedFlags();

		return true;
    }

	/** Updates the contents of the object in the data base. Important: if the object was not modified, it is not updated.
	 * @return <i>true</i> if the object was correctly modified.
	 * @param _connection DataBase connection
	 * @exception SQLException Error from the data base or error when closing connection
	 * @exception GcgcCorruptedRegisterException The object is corrupted.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(291);
		char				cFirstTime = ' ';
		boolean			hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if( (__flagsMod & 0x0001) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_PRESUPUESTO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0002) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0004) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0008) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0010) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0040) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_ELEMENTO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0080) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_SERV_EJEC" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0100) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "TIPO_PRESUP" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0200) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_PER_PROPIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0400) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_PER_EXTERNO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x0800) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_MAT_PROPIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x1000) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_MAT_EXTERNO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x2000) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_OTR_PROPIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x4000) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_UNIDAD_OBRA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( (__flagsMod & 0x8000) != 0 )
		{
			strSet.append( cFirstTime );
			strSet.append( "IMP_OTR_EXTERNO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		if( hasColumnToUpdate )
		{
			StringBuffer	strSentence = new StringBuffer( 76 + strSet.length() );
			strSentence.append( "UPDATE CENMAN_RP_PRESUPUESTO SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE ID_PRESUPUESTO=? AND OPTIMIST_LOCK=?" );

			PreparedStatement	psUpdate = null;
			int							iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );

				if( (__flagsMod & 0x0001) != 0 )
				{
					if( (__flagsNul & 0x0001) != 0 )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idPresupuesto );
					iIndex++;
				}
				if( (__flagsMod & 0x0002) != 0 )
				{
					if( (__flagsNul & 0x0002) != 0 )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
					iIndex++;
				}
				if( (__flagsMod & 0x0004) != 0 )
				{
					if( (__flagsNul & 0x0004) != 0 )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
					iIndex++;
				}
				if( (__flagsMod & 0x0008) != 0 )
				{
					if( (__flagsNul & 0x0008) != 0 )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateUser );
					iIndex++;
				}
				if( (__flagsMod & 0x0010) != 0 )
				{
					if( (__flagsNul & 0x0010) != 0 )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateProgram );
					iIndex++;
				}
				if( (__flagsMod & 0x0040) != 0 )
				{
					if( (__flagsNul & 0x0040) != 0 )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idElemento );
					iIndex++;
				}
				if( (__flagsMod & 0x0080) != 0 )
				{
					if( (__flagsNul & 0x0080) != 0 )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, codServEjec );
					iIndex++;
				}
				if( (__flagsMod & 0x0100) != 0 )
				{
					if( (__flagsNul & 0x0100) != 0 )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, tipoPresup );
					iIndex++;
				}
				if( (__flagsMod & 0x0200) != 0 )
				{
					if( (__flagsNul & 0x0200) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impPerPropio );
					iIndex++;
				}
				if( (__flagsMod & 0x0400) != 0 )
				{
					if( (__flagsNul & 0x0400) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impPerExterno );
					iIndex++;
				}
				if( (__flagsMod & 0x0800) != 0 )
				{
					if( (__flagsNul & 0x0800) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impMatPropio );
					iIndex++;
				}
				if( (__flagsMod & 0x1000) != 0 )
				{
					if( (__flagsNul & 0x1000) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impMatExterno );
					iIndex++;
				}
				if( (__flagsMod & 0x2000) != 0 )
				{
					if( (__flagsNul & 0x2000) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impOtrPropio );
					iIndex++;
				}
				if( (__flagsMod & 0x4000) != 0 )
				{
					if( (__flagsNul & 0x4000) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impUnidadObra );
					iIndex++;
				}
				if( (__flagsMod & 0x8000) != 0 )
				{
					if( (__flagsNul & 0x8000) != 0 )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, impOtrExterno );
					iIndex++;
				}
				if ( optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, idPresupuesto );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );

				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RP_PRESUPUESTO" );
			}
			finally
			{
				if( psUpdate != null )
					psUpdate.close();
			}
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}

	/** Deletes the object from the data base.
	 * @return <i>true</i> if the field was correctly deleted.
	 * @param _connection DataBase connection
	 * @exception SQLException Error from the data base or error when closing connection
	 * @exception GcgcCorruptedRegisterException The object is already deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int	iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );

			ps.setLong( iIndex, idPresupuesto );
			iIndex++;
			ps.setLong( iIndex, optimistLock );

			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RP_PRESUPUESTO" );
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// The register has been deleted: all fields have been modified
		setModifiedFlags();

		return true;
    }

	/** Reads the indicated object from the data base.
	 * @return The requested object or null in case of failure.
	 * @param _connection DataBase connection
	 * @param _idPresupuesto Value of the PK field
	 */
	public static CenmanRpPresupuesto read(Connection _connection, long _idPresupuesto ) throws SQLException
	{
		CenmanRpPresupuesto refCenmanRpPresupuesto = new CenmanRpPresupuesto();
		PreparedStatement ps = null;
		int	iIndex = 1;

		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idPresupuesto );
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if( rs.next() )
			refCenmanRpPresupuesto.loadResultSet( rs );
		else
			refCenmanRpPresupuesto = null;
		ps.close();

		return refCenmanRpPresupuesto;
	}

	/** Loads a result set and stores it in the object. Closing the ResultSet is up to the caller.
	 * @param _rs Result set with the values to store.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idPresupuesto = _rs.getLong( "ID_PRESUPUESTO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0001 : __flagsNul & 0xFFFFFFFE);
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0002 : __flagsNul & 0xFFFFFFFD);
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0004 : __flagsNul & 0xFFFFFFFB);
		updateUser = _rs.getString( "UPDATE_USER" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0008 : __flagsNul & 0xFFFFFFF7);
		updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0010 : __flagsNul & 0xFFFFFFEF);
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0020 : __flagsNul & 0xFFFFFFDF);
		idElemento = _rs.getLong( "ID_ELEMENTO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0040 : __flagsNul & 0xFFFFFFBF);
		codServEjec = _rs.getString( "COD_SERV_EJEC" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0080 : __flagsNul & 0xFFFFFF7F);
		tipoPresup = _rs.getString( "TIPO_PRESUP" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0100 : __flagsNul & 0xFFFFFEFF);
		impPerPropio = _rs.getDouble( "IMP_PER_PROPIO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0200 : __flagsNul & 0xFFFFFDFF);
		impPerExterno = _rs.getDouble( "IMP_PER_EXTERNO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0400 : __flagsNul & 0xFFFFFBFF);
		impMatPropio = _rs.getDouble( "IMP_MAT_PROPIO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x0800 : __flagsNul & 0xFFFFF7FF);
		impMatExterno = _rs.getDouble( "IMP_MAT_EXTERNO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x1000 : __flagsNul & 0xFFFFEFFF);
		impOtrPropio = _rs.getDouble( "IMP_OTR_PROPIO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x2000 : __flagsNul & 0xFFFFDFFF);
		impUnidadObra = _rs.getDouble( "IMP_UNIDAD_OBRA" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x4000 : __flagsNul & 0xFFFFBFFF);
		impOtrExterno = _rs.getDouble( "IMP_OTR_EXTERNO" );
		__flagsNul = (short) (_rs.wasNull() ?	__flagsNul | 0x8000 : __flagsNul & 0xFFFF7FFF);

		resetModifiedFlags();
	}

	/** Gets a list of objects that fulfill one "where" from the data base.
	 * @return List of objects.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _sort Sentence for the "order by" clause of the SQL sentence. If it's null it is ignored.
	 */
	public static Vector search(Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RP_PRESUPUESTO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		Vector myCenmanRpPresupuestoes = new Vector();
		
		while(ls_rs.next())
		{
			CenmanRpPresupuesto myCenmanRpPresupuesto = new CenmanRpPresupuesto();
			myCenmanRpPresupuesto.loadResultSet( ls_rs );
			myCenmanRpPresupuestoes.addElement( myCenmanRpPresupuesto );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpPresupuestoes;
	}

	/** Gets an iterator of objects that fulfill one "where" from the data base.
	 * @return Iterator of objects.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _sort Sentence for the "order by" clause of the SQL sentence. If it's null it is ignored.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_RP_PRESUPUESTO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		
		ISQLIterator itCenmanRpPresupuestoes = new SQLIterator( ls_rs );

		return itCenmanRpPresupuestoes;
	}

	/** Count of the registers that fulfill a "where" from the data base.
	 * @return Number of registers.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 */
	public static long countByCriteria(Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PRESUPUESTO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}

	/** Sum of a column over the registers that fulfill the given "where".
	 * @return Summatory.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _columnName Column name
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_PRESUPUESTO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}

	/** Evaluates an SQL function (such as MAX, MIN, etc) on a column given an SQL WHERE.
	 * @return Result of the function.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _columnName Column name
	 * @param _function SQL function to execute. Example: MIN
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_PRESUPUESTO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result=null;

		if( ls_rs.next())
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof BigDecimal )
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if( obj_result instanceof Timestamp )
				obj_result = new Date(((Timestamp)obj_result).getTime());

		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	/** Greatest value of a column among the registers that fulfill an SQL WHERE.
	 * @return Greatest value of the searched field.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _columnName Column name
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Lowest value of a column among the registers that fulfill an SQL WHERE.
	 * @return Lowest value of the searched field.
	 * @param _connection DataBase connection
	 * @param _where Sentence for the "where" clause of the SQL sentence. If it's null it is ignored.
	 * @param _columnName Column name
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Gets a new identifier for the object.
	 * @param _connection DataBase connection
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public void newId(Connection _connection  ) throws SQLException
	{
		this.setIdPresupuesto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PRESUPUESTO", getClass().getName(), _connection));
	}

	/** Gets a new identifier for the object.
	 * @exception SQLException Error from the data base or error when closing connection
	 */
	public void newId() throws SQLException
	{
	    Pool		refPool = Pool.getInstance();
	    Connection myDB = null;

		try
		{
			myDB	= refPool.getConnection();
			newId(myDB);
		}
		finally
		{
			if(myDB != null)
				refPool.freeConnection( myDB );
		}
	}

	/** Iterator of objects.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean		ne;

		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			if( hasNext() )
			{
				CenmanRpPresupuesto myCenmanRpPresupuesto = new CenmanRpPresupuesto();
				
				myCenmanRpPresupuesto.loadResultSet( rs );
				ne = rs.next();
				return myCenmanRpPresupuesto;
			}
			else
				throw new NoSuchElementException();
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
