package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtInterfaseOplink
{
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_INTERFASE_OPLINK(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,FUNCION_NEGOCIO,ID_SERVIDOR,NOMBRE_SERVIDOR,USUARIO_OPLINK,PASSWORD_OPLINK,CAMPOS_IDA,SEP_CAMPOS_IDA,LONG_CAMPOS_IDA,CAMPOS_VUELTA,SEP_CAMPOS_VUELTA,LONG_CAMPOS_VUELTA,VARIAS_TRAMAS_FLAG,ENVIAR_RECIBIR_FLAG,TAMANO_TRAMA,COMPLETAR_TRAMA_FLAG,PARTIR_REGISTROS_FLAG,CAMPOS_IDA_VAR,CAMPOS_VUELTA_VAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENBDT_INTERFASE_OPLINK WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENBDT_INTERFASE_OPLINK WHERE ID_INTERFASE=?";

	private long idInterfase;
	private boolean idInterfaseNull=true;
	private boolean idInterfaseModified=false;

	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;

	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private String funcionNegocio;
	private boolean funcionNegocioNull=true;
	private boolean funcionNegocioModified=false;

	private String idServidor;
	private boolean idServidorNull=true;
	private boolean idServidorModified=false;

	private String nombreServidor;
	private boolean nombreServidorNull=true;
	private boolean nombreServidorModified=false;

	private String usuarioOplink;
	private boolean usuarioOplinkNull=true;
	private boolean usuarioOplinkModified=false;

	private String passwordOplink;
	private boolean passwordOplinkNull=true;
	private boolean passwordOplinkModified=false;

	private long camposIda;
	private boolean camposIdaNull=true;
	private boolean camposIdaModified=false;

	private long sepCamposIda;
	private boolean sepCamposIdaNull=true;
	private boolean sepCamposIdaModified=false;

	private long longCamposIda;
	private boolean longCamposIdaNull=true;
	private boolean longCamposIdaModified=false;

	private long camposVuelta;
	private boolean camposVueltaNull=true;
	private boolean camposVueltaModified=false;

	private long sepCamposVuelta;
	private boolean sepCamposVueltaNull=true;
	private boolean sepCamposVueltaModified=false;

	private long longCamposVuelta;
	private boolean longCamposVueltaNull=true;
	private boolean longCamposVueltaModified=false;

	private String variasTramasFlag;
	private boolean variasTramasFlagNull=true;
	private boolean variasTramasFlagModified=false;

	private String enviarRecibirFlag;
	private boolean enviarRecibirFlagNull=true;
	private boolean enviarRecibirFlagModified=false;

	private long tamanoTrama;
	private boolean tamanoTramaNull=true;
	private boolean tamanoTramaModified=false;

	private String completarTramaFlag;
	private boolean completarTramaFlagNull=true;
	private boolean completarTramaFlagModified=false;

	private String partirRegistrosFlag;
	private boolean partirRegistrosFlagNull=true;
	private boolean partirRegistrosFlagModified=false;

	private long camposIdaVar;
	private boolean camposIdaVarNull=true;
	private boolean camposIdaVarModified=false;

	private long camposVueltaVar;
	private boolean camposVueltaVarNull=true;
	private boolean camposVueltaVarModified=false;

	/**
	* IdInterfase getter method.
	* <br>
	* @return long
	*/
	public long getIdInterfase()
	{
		return(this.idInterfase);
	}

	/**
	* IdInterfase setter method.
	* <br>
	* @param _idInterfase long
	*/
	public void setIdInterfase(long _idInterfase)
	{
		this.idInterfase=_idInterfase;
		idInterfaseModified=true;
		idInterfaseNull=false;
	}

	/**
	* IdInterfase set null method.
	* <br>
	*/
	public void setNullIdInterfase()
	{
		idInterfase=0;
		idInterfaseModified=true;
		idInterfaseNull=true;
	}

	/**
	* IdInterfase sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from IdInterfase
	*/
	public static double sumIdInterfase(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"ID_INTERFASE"));
	}

	/**
	* IdInterfase null indicator method.
	* <br>
	* @return boolean true if IdInterfase is null
	*/
	public boolean isNullIdInterfase()
	{
		return(idInterfaseNull);
	}

	/**
	* FecHorAct getter method.
	* <br>
	* @return java.sql.Date
	*/
	public Date getFecHorAct()
	{
		return(this.fecHorAct);
	}

	/**
	* FecHorAct setter method.
	* <br>
	* @param _fecHorAct java.sql.Date
	*/
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	* FecHorAct setter method taking care of times.
	* <br>
	* @param _fecHorAct java.sql.Date
	*/
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	* FecHorAct set null method.
	* <br>
	*/
	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	/**
	* FecHorAct null indicator method.
	* <br>
	* @return boolean true if FecHorAct is null
	*/
	public boolean isNullFecHorAct()
	{
		return(fecHorActNull);
	}

	/**
	* CodUsuarioAct getter method.
	* <br>
	* @return String
	*/
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct==null)
		{
			return("");
		}
		else if(this.codUsuarioAct.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.codUsuarioAct);
		}
	}

	/**
	* CodUsuarioAct setter method.
	* <br>
	* @param _codUsuarioAct String
	*/
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}

	/**
	* CodUsuarioAct set null method.
	* <br>
	*/
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}

	/**
	* CodUsuarioAct null indicator method.
	* <br>
	* @return boolean true if CodUsuarioAct is null
	*/
	public boolean isNullCodUsuarioAct()
	{
		return(codUsuarioActNull);
	}

	/**
	* OptimistLock getter method.
	* <br>
	* @return long
	*/
	public long getOptimistLock()
	{
		return(this.optimistLock);
	}

	/**
	* OptimistLock setter method.
	* <br>
	* @param _optimistLock long
	*/
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	* OptimistLock set null method.
	* <br>
	*/
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	* OptimistLock sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from OptimistLock
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
	}

	/**
	* OptimistLock null indicator method.
	* <br>
	* @return boolean true if OptimistLock is null
	*/
	public boolean isNullOptimistLock()
	{
		return(optimistLockNull);
	}

	/**
	* FuncionNegocio getter method.
	* <br>
	* @return String
	*/
	public String getFuncionNegocio()
	{
		if (this.funcionNegocio==null)
		{
			return("");
		}
		else if(this.funcionNegocio.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.funcionNegocio);
		}
	}

	/**
	* FuncionNegocio setter method.
	* <br>
	* @param _funcionNegocio String
	*/
	public void setFuncionNegocio(String _funcionNegocio)
	{
		this.funcionNegocio=_funcionNegocio;
		funcionNegocioModified=true;
		funcionNegocioNull=(funcionNegocio==null);
	}

	/**
	* FuncionNegocio set null method.
	* <br>
	*/
	public void setNullFuncionNegocio()
	{
		funcionNegocio=null;
		funcionNegocioModified=true;
		funcionNegocioNull=true;
	}

	/**
	* FuncionNegocio null indicator method.
	* <br>
	* @return boolean true if FuncionNegocio is null
	*/
	public boolean isNullFuncionNegocio()
	{
		return(funcionNegocioNull);
	}

	/**
	* IdServidor getter method.
	* <br>
	* @return String
	*/
	public String getIdServidor()
	{
		if (this.idServidor==null)
		{
			return("");
		}
		else if(this.idServidor.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.idServidor);
		}
	}

	/**
	* IdServidor setter method.
	* <br>
	* @param _idServidor String
	*/
	public void setIdServidor(String _idServidor)
	{
		this.idServidor=_idServidor;
		idServidorModified=true;
		idServidorNull=(idServidor==null);
	}

	/**
	* IdServidor set null method.
	* <br>
	*/
	public void setNullIdServidor()
	{
		idServidor=null;
		idServidorModified=true;
		idServidorNull=true;
	}

	/**
	* IdServidor null indicator method.
	* <br>
	* @return boolean true if IdServidor is null
	*/
	public boolean isNullIdServidor()
	{
		return(idServidorNull);
	}

	/**
	* NombreServidor getter method.
	* <br>
	* @return String
	*/
	public String getNombreServidor()
	{
		if (this.nombreServidor==null)
		{
			return("");
		}
		else if(this.nombreServidor.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.nombreServidor);
		}
	}

	/**
	* NombreServidor setter method.
	* <br>
	* @param _nombreServidor String
	*/
	public void setNombreServidor(String _nombreServidor)
	{
		this.nombreServidor=_nombreServidor;
		nombreServidorModified=true;
		nombreServidorNull=(nombreServidor==null);
	}

	/**
	* NombreServidor set null method.
	* <br>
	*/
	public void setNullNombreServidor()
	{
		nombreServidor=null;
		nombreServidorModified=true;
		nombreServidorNull=true;
	}

	/**
	* NombreServidor null indicator method.
	* <br>
	* @return boolean true if NombreServidor is null
	*/
	public boolean isNullNombreServidor()
	{
		return(nombreServidorNull);
	}

	/**
	* UsuarioOplink getter method.
	* <br>
	* @return String
	*/
	public String getUsuarioOplink()
	{
		if (this.usuarioOplink==null)
		{
			return("");
		}
		else if(this.usuarioOplink.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.usuarioOplink);
		}
	}

	/**
	* UsuarioOplink setter method.
	* <br>
	* @param _usuarioOplink String
	*/
	public void setUsuarioOplink(String _usuarioOplink)
	{
		this.usuarioOplink=_usuarioOplink;
		usuarioOplinkModified=true;
		usuarioOplinkNull=(usuarioOplink==null);
	}

	/**
	* UsuarioOplink set null method.
	* <br>
	*/
	public void setNullUsuarioOplink()
	{
		usuarioOplink=null;
		usuarioOplinkModified=true;
		usuarioOplinkNull=true;
	}

	/**
	* UsuarioOplink null indicator method.
	* <br>
	* @return boolean true if UsuarioOplink is null
	*/
	public boolean isNullUsuarioOplink()
	{
		return(usuarioOplinkNull);
	}

	/**
	* PasswordOplink getter method.
	* <br>
	* @return String
	*/
	public String getPasswordOplink()
	{
		if (this.passwordOplink==null)
		{
			return("");
		}
		else if(this.passwordOplink.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.passwordOplink);
		}
	}

	/**
	* PasswordOplink setter method.
	* <br>
	* @param _passwordOplink String
	*/
	public void setPasswordOplink(String _passwordOplink)
	{
		this.passwordOplink=_passwordOplink;
		passwordOplinkModified=true;
		passwordOplinkNull=(passwordOplink==null);
	}

	/**
	* PasswordOplink set null method.
	* <br>
	*/
	public void setNullPasswordOplink()
	{
		passwordOplink=null;
		passwordOplinkModified=true;
		passwordOplinkNull=true;
	}

	/**
	* PasswordOplink null indicator method.
	* <br>
	* @return boolean true if PasswordOplink is null
	*/
	public boolean isNullPasswordOplink()
	{
		return(passwordOplinkNull);
	}

	/**
	* CamposIda getter method.
	* <br>
	* @return long
	*/
	public long getCamposIda()
	{
		return(this.camposIda);
	}

	/**
	* CamposIda setter method.
	* <br>
	* @param _camposIda long
	*/
	public void setCamposIda(long _camposIda)
	{
		this.camposIda=_camposIda;
		camposIdaModified=true;
		camposIdaNull=false;
	}

	/**
	* CamposIda set null method.
	* <br>
	*/
	public void setNullCamposIda()
	{
		camposIda=0;
		camposIdaModified=true;
		camposIdaNull=true;
	}

	/**
	* CamposIda sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from CamposIda
	*/
	public static double sumCamposIda(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"CAMPOS_IDA"));
	}

	/**
	* CamposIda null indicator method.
	* <br>
	* @return boolean true if CamposIda is null
	*/
	public boolean isNullCamposIda()
	{
		return(camposIdaNull);
	}

	/**
	* SepCamposIda getter method.
	* <br>
	* @return long
	*/
	public long getSepCamposIda()
	{
		return(this.sepCamposIda);
	}

	/**
	* SepCamposIda setter method.
	* <br>
	* @param _sepCamposIda long
	*/
	public void setSepCamposIda(long _sepCamposIda)
	{
		this.sepCamposIda=_sepCamposIda;
		sepCamposIdaModified=true;
		sepCamposIdaNull=false;
	}

	/**
	* SepCamposIda set null method.
	* <br>
	*/
	public void setNullSepCamposIda()
	{
		sepCamposIda=0;
		sepCamposIdaModified=true;
		sepCamposIdaNull=true;
	}

	/**
	* SepCamposIda sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from SepCamposIda
	*/
	public static double sumSepCamposIda(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"SEP_CAMPOS_IDA"));
	}

	/**
	* SepCamposIda null indicator method.
	* <br>
	* @return boolean true if SepCamposIda is null
	*/
	public boolean isNullSepCamposIda()
	{
		return(sepCamposIdaNull);
	}

	/**
	* LongCamposIda getter method.
	* <br>
	* @return long
	*/
	public long getLongCamposIda()
	{
		return(this.longCamposIda);
	}

	/**
	* LongCamposIda setter method.
	* <br>
	* @param _longCamposIda long
	*/
	public void setLongCamposIda(long _longCamposIda)
	{
		this.longCamposIda=_longCamposIda;
		longCamposIdaModified=true;
		longCamposIdaNull=false;
	}

	/**
	* LongCamposIda set null method.
	* <br>
	*/
	public void setNullLongCamposIda()
	{
		longCamposIda=0;
		longCamposIdaModified=true;
		longCamposIdaNull=true;
	}

	/**
	* LongCamposIda sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from LongCamposIda
	*/
	public static double sumLongCamposIda(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"LONG_CAMPOS_IDA"));
	}

	/**
	* LongCamposIda null indicator method.
	* <br>
	* @return boolean true if LongCamposIda is null
	*/
	public boolean isNullLongCamposIda()
	{
		return(longCamposIdaNull);
	}

	/**
	* CamposVuelta getter method.
	* <br>
	* @return long
	*/
	public long getCamposVuelta()
	{
		return(this.camposVuelta);
	}

	/**
	* CamposVuelta setter method.
	* <br>
	* @param _camposVuelta long
	*/
	public void setCamposVuelta(long _camposVuelta)
	{
		this.camposVuelta=_camposVuelta;
		camposVueltaModified=true;
		camposVueltaNull=false;
	}

	/**
	* CamposVuelta set null method.
	* <br>
	*/
	public void setNullCamposVuelta()
	{
		camposVuelta=0;
		camposVueltaModified=true;
		camposVueltaNull=true;
	}

	/**
	* CamposVuelta sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from CamposVuelta
	*/
	public static double sumCamposVuelta(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"CAMPOS_VUELTA"));
	}

	/**
	* CamposVuelta null indicator method.
	* <br>
	* @return boolean true if CamposVuelta is null
	*/
	public boolean isNullCamposVuelta()
	{
		return(camposVueltaNull);
	}

	/**
	* SepCamposVuelta getter method.
	* <br>
	* @return long
	*/
	public long getSepCamposVuelta()
	{
		return(this.sepCamposVuelta);
	}

	/**
	* SepCamposVuelta setter method.
	* <br>
	* @param _sepCamposVuelta long
	*/
	public void setSepCamposVuelta(long _sepCamposVuelta)
	{
		this.sepCamposVuelta=_sepCamposVuelta;
		sepCamposVueltaModified=true;
		sepCamposVueltaNull=false;
	}

	/**
	* SepCamposVuelta set null method.
	* <br>
	*/
	public void setNullSepCamposVuelta()
	{
		sepCamposVuelta=0;
		sepCamposVueltaModified=true;
		sepCamposVueltaNull=true;
	}

	/**
	* SepCamposVuelta sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from SepCamposVuelta
	*/
	public static double sumSepCamposVuelta(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"SEP_CAMPOS_VUELTA"));
	}

	/**
	* SepCamposVuelta null indicator method.
	* <br>
	* @return boolean true if SepCamposVuelta is null
	*/
	public boolean isNullSepCamposVuelta()
	{
		return(sepCamposVueltaNull);
	}

	/**
	* LongCamposVuelta getter method.
	* <br>
	* @return long
	*/
	public long getLongCamposVuelta()
	{
		return(this.longCamposVuelta);
	}

	/**
	* LongCamposVuelta setter method.
	* <br>
	* @param _longCamposVuelta long
	*/
	public void setLongCamposVuelta(long _longCamposVuelta)
	{
		this.longCamposVuelta=_longCamposVuelta;
		longCamposVueltaModified=true;
		longCamposVueltaNull=false;
	}

	/**
	* LongCamposVuelta set null method.
	* <br>
	*/
	public void setNullLongCamposVuelta()
	{
		longCamposVuelta=0;
		longCamposVueltaModified=true;
		longCamposVueltaNull=true;
	}

	/**
	* LongCamposVuelta sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from LongCamposVuelta
	*/
	public static double sumLongCamposVuelta(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"LONG_CAMPOS_VUELTA"));
	}

	/**
	* LongCamposVuelta null indicator method.
	* <br>
	* @return boolean true if LongCamposVuelta is null
	*/
	public boolean isNullLongCamposVuelta()
	{
		return(longCamposVueltaNull);
	}

	/**
	* VariasTramasFlag getter method.
	* <br>
	* @return String
	*/
	public String getVariasTramasFlag()
	{
		if (this.variasTramasFlag==null)
		{
			return("");
		}
		else if(this.variasTramasFlag.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.variasTramasFlag);
		}
	}

	/**
	* VariasTramasFlag setter method.
	* <br>
	* @param _variasTramasFlag String
	*/
	public void setVariasTramasFlag(String _variasTramasFlag)
	{
		this.variasTramasFlag=_variasTramasFlag;
		variasTramasFlagModified=true;
		variasTramasFlagNull=(variasTramasFlag==null);
	}

	/**
	* VariasTramasFlag set null method.
	* <br>
	*/
	public void setNullVariasTramasFlag()
	{
		variasTramasFlag=null;
		variasTramasFlagModified=true;
		variasTramasFlagNull=true;
	}

	/**
	* VariasTramasFlag null indicator method.
	* <br>
	* @return boolean true if VariasTramasFlag is null
	*/
	public boolean isNullVariasTramasFlag()
	{
		return(variasTramasFlagNull);
	}

	/**
	* EnviarRecibirFlag getter method.
	* <br>
	* @return String
	*/
	public String getEnviarRecibirFlag()
	{
		if (this.enviarRecibirFlag==null)
		{
			return("");
		}
		else if(this.enviarRecibirFlag.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.enviarRecibirFlag);
		}
	}

	/**
	* EnviarRecibirFlag setter method.
	* <br>
	* @param _enviarRecibirFlag String
	*/
	public void setEnviarRecibirFlag(String _enviarRecibirFlag)
	{
		this.enviarRecibirFlag=_enviarRecibirFlag;
		enviarRecibirFlagModified=true;
		enviarRecibirFlagNull=(enviarRecibirFlag==null);
	}

	/**
	* EnviarRecibirFlag set null method.
	* <br>
	*/
	public void setNullEnviarRecibirFlag()
	{
		enviarRecibirFlag=null;
		enviarRecibirFlagModified=true;
		enviarRecibirFlagNull=true;
	}

	/**
	* EnviarRecibirFlag null indicator method.
	* <br>
	* @return boolean true if EnviarRecibirFlag is null
	*/
	public boolean isNullEnviarRecibirFlag()
	{
		return(enviarRecibirFlagNull);
	}

	/**
	* TamanoTrama getter method.
	* <br>
	* @return long
	*/
	public long getTamanoTrama()
	{
		return(this.tamanoTrama);
	}

	/**
	* TamanoTrama setter method.
	* <br>
	* @param _tamanoTrama long
	*/
	public void setTamanoTrama(long _tamanoTrama)
	{
		this.tamanoTrama=_tamanoTrama;
		tamanoTramaModified=true;
		tamanoTramaNull=false;
	}

	/**
	* TamanoTrama set null method.
	* <br>
	*/
	public void setNullTamanoTrama()
	{
		tamanoTrama=0;
		tamanoTramaModified=true;
		tamanoTramaNull=true;
	}

	/**
	* TamanoTrama sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from TamanoTrama
	*/
	public static double sumTamanoTrama(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"TAMANO_TRAMA"));
	}

	/**
	* TamanoTrama null indicator method.
	* <br>
	* @return boolean true if TamanoTrama is null
	*/
	public boolean isNullTamanoTrama()
	{
		return(tamanoTramaNull);
	}

	/**
	* CompletarTramaFlag getter method.
	* <br>
	* @return String
	*/
	public String getCompletarTramaFlag()
	{
		if (this.completarTramaFlag==null)
		{
			return("");
		}
		else if(this.completarTramaFlag.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.completarTramaFlag);
		}
	}

	/**
	* CompletarTramaFlag setter method.
	* <br>
	* @param _completarTramaFlag String
	*/
	public void setCompletarTramaFlag(String _completarTramaFlag)
	{
		this.completarTramaFlag=_completarTramaFlag;
		completarTramaFlagModified=true;
		completarTramaFlagNull=(completarTramaFlag==null);
	}

	/**
	* CompletarTramaFlag set null method.
	* <br>
	*/
	public void setNullCompletarTramaFlag()
	{
		completarTramaFlag=null;
		completarTramaFlagModified=true;
		completarTramaFlagNull=true;
	}

	/**
	* CompletarTramaFlag null indicator method.
	* <br>
	* @return boolean true if CompletarTramaFlag is null
	*/
	public boolean isNullCompletarTramaFlag()
	{
		return(completarTramaFlagNull);
	}

	/**
	* PartirRegistrosFlag getter method.
	* <br>
	* @return String
	*/
	public String getPartirRegistrosFlag()
	{
		if (this.partirRegistrosFlag==null)
		{
			return("");
		}
		else if(this.partirRegistrosFlag.equals("null"))
		{
			return("");
		}
		else
		{
			return(this.partirRegistrosFlag);
		}
	}

	/**
	* PartirRegistrosFlag setter method.
	* <br>
	* @param _partirRegistrosFlag String
	*/
	public void setPartirRegistrosFlag(String _partirRegistrosFlag)
	{
		this.partirRegistrosFlag=_partirRegistrosFlag;
		partirRegistrosFlagModified=true;
		partirRegistrosFlagNull=(partirRegistrosFlag==null);
	}

	/**
	* PartirRegistrosFlag set null method.
	* <br>
	*/
	public void setNullPartirRegistrosFlag()
	{
		partirRegistrosFlag=null;
		partirRegistrosFlagModified=true;
		partirRegistrosFlagNull=true;
	}

	/**
	* PartirRegistrosFlag null indicator method.
	* <br>
	* @return boolean true if PartirRegistrosFlag is null
	*/
	public boolean isNullPartirRegistrosFlag()
	{
		return(partirRegistrosFlagNull);
	}

	/**
	* CamposIdaVar getter method.
	* <br>
	* @return long
	*/
	public long getCamposIdaVar()
	{
		return(this.camposIdaVar);
	}

	/**
	* CamposIdaVar setter method.
	* <br>
	* @param _camposIdaVar long
	*/
	public void setCamposIdaVar(long _camposIdaVar)
	{
		this.camposIdaVar=_camposIdaVar;
		camposIdaVarModified=true;
		camposIdaVarNull=false;
	}

	/**
	* CamposIdaVar set null method.
	* <br>
	*/
	public void setNullCamposIdaVar()
	{
		camposIdaVar=0;
		camposIdaVarModified=true;
		camposIdaVarNull=true;
	}

	/**
	* CamposIdaVar sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from CamposIdaVar
	*/
	public static double sumCamposIdaVar(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"CAMPOS_IDA_VAR"));
	}

	/**
	* CamposIdaVar null indicator method.
	* <br>
	* @return boolean true if CamposIdaVar is null
	*/
	public boolean isNullCamposIdaVar()
	{
		return(camposIdaVarNull);
	}

	/**
	* CamposVueltaVar getter method.
	* <br>
	* @return long
	*/
	public long getCamposVueltaVar()
	{
		return(this.camposVueltaVar);
	}

	/**
	* CamposVueltaVar setter method.
	* <br>
	* @param _camposVueltaVar long
	*/
	public void setCamposVueltaVar(long _camposVueltaVar)
	{
		this.camposVueltaVar=_camposVueltaVar;
		camposVueltaVarModified=true;
		camposVueltaVarNull=false;
	}

	/**
	* CamposVueltaVar set null method.
	* <br>
	*/
	public void setNullCamposVueltaVar()
	{
		camposVueltaVar=0;
		camposVueltaVarModified=true;
		camposVueltaVarNull=true;
	}

	/**
	* CamposVueltaVar sum method.
	* <br>
	* @param _connection Connection database connection
	* @param _where String query to sum
	* @return double sum from CamposVueltaVar
	*/
	public static double sumCamposVueltaVar(Connection _connection, String _where) throws SQLException
	{
		return(sumByCriteria(_connection,_where,"CAMPOS_VUELTA_VAR"));
	}

	/**
	* CamposVueltaVar null indicator method.
	* <br>
	* @return boolean true if CamposVueltaVar is null
	*/
	public boolean isNullCamposVueltaVar()
	{
		return(camposVueltaVarNull);
	}

	/**
	* @return CenbdtInterfaseOplink object with the same values of the actual one.
	*/
	public CenbdtInterfaseOplink copy()
	{
		CenbdtInterfaseOplink newObj = new CenbdtInterfaseOplink();
		if (idInterfaseNull)
		{
			newObj.setNullIdInterfase();
		}
		else
		{
			newObj.setIdInterfase(this.getIdInterfase());
		}
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (funcionNegocioNull)
		{
			newObj.setNullFuncionNegocio();
		}
		else
		{
			newObj.setFuncionNegocio(this.getFuncionNegocio());
		}
		if (idServidorNull)
		{
			newObj.setNullIdServidor();
		}
		else
		{
			newObj.setIdServidor(this.getIdServidor());
		}
		if (nombreServidorNull)
		{
			newObj.setNullNombreServidor();
		}
		else
		{
			newObj.setNombreServidor(this.getNombreServidor());
		}
		if (usuarioOplinkNull)
		{
			newObj.setNullUsuarioOplink();
		}
		else
		{
			newObj.setUsuarioOplink(this.getUsuarioOplink());
		}
		if (passwordOplinkNull)
		{
			newObj.setNullPasswordOplink();
		}
		else
		{
			newObj.setPasswordOplink(this.getPasswordOplink());
		}
		if (camposIdaNull)
		{
			newObj.setNullCamposIda();
		}
		else
		{
			newObj.setCamposIda(this.getCamposIda());
		}
		if (sepCamposIdaNull)
		{
			newObj.setNullSepCamposIda();
		}
		else
		{
			newObj.setSepCamposIda(this.getSepCamposIda());
		}
		if (longCamposIdaNull)
		{
			newObj.setNullLongCamposIda();
		}
		else
		{
			newObj.setLongCamposIda(this.getLongCamposIda());
		}
		if (camposVueltaNull)
		{
			newObj.setNullCamposVuelta();
		}
		else
		{
			newObj.setCamposVuelta(this.getCamposVuelta());
		}
		if (sepCamposVueltaNull)
		{
			newObj.setNullSepCamposVuelta();
		}
		else
		{
			newObj.setSepCamposVuelta(this.getSepCamposVuelta());
		}
		if (longCamposVueltaNull)
		{
			newObj.setNullLongCamposVuelta();
		}
		else
		{
			newObj.setLongCamposVuelta(this.getLongCamposVuelta());
		}
		if (variasTramasFlagNull)
		{
			newObj.setNullVariasTramasFlag();
		}
		else
		{
			newObj.setVariasTramasFlag(this.getVariasTramasFlag());
		}
		if (enviarRecibirFlagNull)
		{
			newObj.setNullEnviarRecibirFlag();
		}
		else
		{
			newObj.setEnviarRecibirFlag(this.getEnviarRecibirFlag());
		}
		if (tamanoTramaNull)
		{
			newObj.setNullTamanoTrama();
		}
		else
		{
			newObj.setTamanoTrama(this.getTamanoTrama());
		}
		if (completarTramaFlagNull)
		{
			newObj.setNullCompletarTramaFlag();
		}
		else
		{
			newObj.setCompletarTramaFlag(this.getCompletarTramaFlag());
		}
		if (partirRegistrosFlagNull)
		{
			newObj.setNullPartirRegistrosFlag();
		}
		else
		{
			newObj.setPartirRegistrosFlag(this.getPartirRegistrosFlag());
		}
		if (camposIdaVarNull)
		{
			newObj.setNullCamposIdaVar();
		}
		else
		{
			newObj.setCamposIdaVar(this.getCamposIdaVar());
		}
		if (camposVueltaVarNull)
		{
			newObj.setNullCamposVueltaVar();
		}
		else
		{
			newObj.setCamposVueltaVar(this.getCamposVueltaVar());
		}
		return(newObj);
	}

	/**
	* Resets flags modified
	*/
	protected void resetModifiedFlags()
	{
		idInterfaseModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		funcionNegocioModified=false;
		idServidorModified=false;
		nombreServidorModified=false;
		usuarioOplinkModified=false;
		passwordOplinkModified=false;
		camposIdaModified=false;
		sepCamposIdaModified=false;
		longCamposIdaModified=false;
		camposVueltaModified=false;
		sepCamposVueltaModified=false;
		longCamposVueltaModified=false;
		variasTramasFlagModified=false;
		enviarRecibirFlagModified=false;
		tamanoTramaModified=false;
		completarTramaFlagModified=false;
		partirRegistrosFlagModified=false;
		camposIdaVarModified=false;
		camposVueltaVarModified=false;
	}

	/**
	* Marks all flags as modified
	*/
	protected void setModifiedFlags()
	{
		idInterfaseModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		funcionNegocioModified=true;
		idServidorModified=true;
		nombreServidorModified=true;
		usuarioOplinkModified=true;
		passwordOplinkModified=true;
		camposIdaModified=true;
		sepCamposIdaModified=true;
		longCamposIdaModified=true;
		camposVueltaModified=true;
		sepCamposVueltaModified=true;
		longCamposVueltaModified=true;
		variasTramasFlagModified=true;
		enviarRecibirFlagModified=true;
		tamanoTramaModified=true;
		completarTramaFlagModified=true;
		partirRegistrosFlagModified=true;
		camposIdaVarModified=true;
		camposVueltaVarModified=true;
	}

	/**
	* Inserts a new CenbdtInterfaseOplink in the database.
	* @return true if inserts the CenbdtInterfaseOplink
	* @param _connection Connection the database connection
	* @exception SQLException if a database error occurs
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(395);
		StringBuffer strValues=new StringBuffer(66);
		char cFirstTime=' ';
		if (idInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (funcionNegocioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FUNCION_NEGOCIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (idServidorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SERVIDOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nombreServidorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_SERVIDOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (usuarioOplinkModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_OPLINK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (passwordOplinkModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PASSWORD_OPLINK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (camposIdaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMPOS_IDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (sepCamposIdaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEP_CAMPOS_IDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (longCamposIdaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LONG_CAMPOS_IDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (camposVueltaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMPOS_VUELTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (sepCamposVueltaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEP_CAMPOS_VUELTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (longCamposVueltaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LONG_CAMPOS_VUELTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (variasTramasFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VARIAS_TRAMAS_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (enviarRecibirFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENVIAR_RECIBIR_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (tamanoTramaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TAMANO_TRAMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (completarTramaFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMPLETAR_TRAMA_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (partirRegistrosFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PARTIR_REGISTROS_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (camposIdaVarModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMPOS_IDA_VAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (camposVueltaVarModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAMPOS_VUELTA_VAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERFASE_OPLINK(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idInterfaseModified)
			{
				if (idInterfaseNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idInterfase);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			if (funcionNegocioModified)
			{
				if (funcionNegocioNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,funcionNegocio);
				}
				iIndex++;
			}
			if (idServidorModified)
			{
				if (idServidorNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,idServidor);
				}
				iIndex++;
			}
			if (nombreServidorModified)
			{
				if (nombreServidorNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,nombreServidor);
				}
				iIndex++;
			}
			if (usuarioOplinkModified)
			{
				if (usuarioOplinkNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,usuarioOplink);
				}
				iIndex++;
			}
			if (passwordOplinkModified)
			{
				if (passwordOplinkNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,passwordOplink);
				}
				iIndex++;
			}
			if (camposIdaModified)
			{
				if (camposIdaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,camposIda);
				}
				iIndex++;
			}
			if (sepCamposIdaModified)
			{
				if (sepCamposIdaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,sepCamposIda);
				}
				iIndex++;
			}
			if (longCamposIdaModified)
			{
				if (longCamposIdaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,longCamposIda);
				}
				iIndex++;
			}
			if (camposVueltaModified)
			{
				if (camposVueltaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,camposVuelta);
				}
				iIndex++;
			}
			if (sepCamposVueltaModified)
			{
				if (sepCamposVueltaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,sepCamposVuelta);
				}
				iIndex++;
			}
			if (longCamposVueltaModified)
			{
				if (longCamposVueltaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,longCamposVuelta);
				}
				iIndex++;
			}
			if (variasTramasFlagModified)
			{
				if (variasTramasFlagNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,variasTramasFlag);
				}
				iIndex++;
			}
			if (enviarRecibirFlagModified)
			{
				if (enviarRecibirFlagNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,enviarRecibirFlag);
				}
				iIndex++;
			}
			if (tamanoTramaModified)
			{
				if (tamanoTramaNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,tamanoTrama);
				}
				iIndex++;
			}
			if (completarTramaFlagModified)
			{
				if (completarTramaFlagNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,completarTramaFlag);
				}
				iIndex++;
			}
			if (partirRegistrosFlagModified)
			{
				if (partirRegistrosFlagNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,partirRegistrosFlag);
				}
				iIndex++;
			}
			if (camposIdaVarModified)
			{
				if (camposIdaVarNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,camposIdaVar);
				}
				iIndex++;
			}
			if (camposVueltaVarModified)
			{
				if (camposVueltaVarNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,camposVueltaVar);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	* Inserts a new CenbdtInterfaseOplink in the database.
	* All attributes, even those without modifications are stored.
	* @return true if inserts the CenbdtInterfaseOplink
	* @param _connection Connection the database connection
	* @exception SQLException if a database error occurs
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idInterfaseNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idInterfase);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			if (funcionNegocioNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,funcionNegocio);
			}
			iIndex++;
			if (idServidorNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,idServidor);
			}
			iIndex++;
			if (nombreServidorNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,nombreServidor);
			}
			iIndex++;
			if (usuarioOplinkNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,usuarioOplink);
			}
			iIndex++;
			if (passwordOplinkNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,passwordOplink);
			}
			iIndex++;
			if (camposIdaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,camposIda);
			}
			iIndex++;
			if (sepCamposIdaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,sepCamposIda);
			}
			iIndex++;
			if (longCamposIdaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,longCamposIda);
			}
			iIndex++;
			if (camposVueltaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,camposVuelta);
			}
			iIndex++;
			if (sepCamposVueltaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,sepCamposVuelta);
			}
			iIndex++;
			if (longCamposVueltaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,longCamposVuelta);
			}
			iIndex++;
			if (variasTramasFlagNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,variasTramasFlag);
			}
			iIndex++;
			if (enviarRecibirFlagNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,enviarRecibirFlag);
			}
			iIndex++;
			if (tamanoTramaNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,tamanoTrama);
			}
			iIndex++;
			if (completarTramaFlagNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,completarTramaFlag);
			}
			iIndex++;
			if (partirRegistrosFlagNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,partirRegistrosFlag);
			}
			iIndex++;
			if (camposIdaVarNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,camposIdaVar);
			}
			iIndex++;
			if (camposVueltaVarNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,camposVueltaVar);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	* Updates the CenbdtInterfaseOplink in the database only if modifications occur.
	* @return true if updates the CenbdtInterfaseOplink.
	* @param _connection Connection the database connection
	* @exception SQLException if a database error occurs
	* @exception GcgcCorruptedRegisterException if update fails to prevent additive updates
	*/
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(439);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if (idInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (funcionNegocioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FUNCION_NEGOCIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idServidorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SERVIDOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nombreServidorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_SERVIDOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (usuarioOplinkModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USUARIO_OPLINK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (passwordOplinkModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PASSWORD_OPLINK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (camposIdaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (sepCamposIdaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SEP_CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (longCamposIdaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LONG_CAMPOS_IDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (camposVueltaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMPOS_VUELTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (sepCamposVueltaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SEP_CAMPOS_VUELTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (longCamposVueltaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LONG_CAMPOS_VUELTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (variasTramasFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VARIAS_TRAMAS_FLAG");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (enviarRecibirFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_RECIBIR_FLAG");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (tamanoTramaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TAMANO_TRAMA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (completarTramaFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COMPLETAR_TRAMA_FLAG");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (partirRegistrosFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PARTIR_REGISTROS_FLAG");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (camposIdaVarModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMPOS_IDA_VAR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (camposVueltaVarModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CAMPOS_VUELTA_VAR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENBDT_INTERFASE_OPLINK SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INTERFASE=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( idInterfaseModified)
				{
					if ( idInterfaseNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idInterfase);
					}
					iIndex++;
				}
				if ( fecHorActModified)
				{
					if ( fecHorActNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if ( codUsuarioActModified)
				{
					if ( codUsuarioActNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if ( funcionNegocioModified)
				{
					if ( funcionNegocioNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,funcionNegocio);
					}
					iIndex++;
				}
				if ( idServidorModified)
				{
					if ( idServidorNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,idServidor);
					}
					iIndex++;
				}
				if ( nombreServidorModified)
				{
					if ( nombreServidorNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,nombreServidor);
					}
					iIndex++;
				}
				if ( usuarioOplinkModified)
				{
					if ( usuarioOplinkNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,usuarioOplink);
					}
					iIndex++;
				}
				if ( passwordOplinkModified)
				{
					if ( passwordOplinkNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,passwordOplink);
					}
					iIndex++;
				}
				if ( camposIdaModified)
				{
					if ( camposIdaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,camposIda);
					}
					iIndex++;
				}
				if ( sepCamposIdaModified)
				{
					if ( sepCamposIdaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,sepCamposIda);
					}
					iIndex++;
				}
				if ( longCamposIdaModified)
				{
					if ( longCamposIdaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,longCamposIda);
					}
					iIndex++;
				}
				if ( camposVueltaModified)
				{
					if ( camposVueltaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,camposVuelta);
					}
					iIndex++;
				}
				if ( sepCamposVueltaModified)
				{
					if ( sepCamposVueltaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,sepCamposVuelta);
					}
					iIndex++;
				}
				if ( longCamposVueltaModified)
				{
					if ( longCamposVueltaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,longCamposVuelta);
					}
					iIndex++;
				}
				if ( variasTramasFlagModified)
				{
					if ( variasTramasFlagNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,variasTramasFlag);
					}
					iIndex++;
				}
				if ( enviarRecibirFlagModified)
				{
					if ( enviarRecibirFlagNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,enviarRecibirFlag);
					}
					iIndex++;
				}
				if ( tamanoTramaModified)
				{
					if ( tamanoTramaNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,tamanoTrama);
					}
					iIndex++;
				}
				if ( completarTramaFlagModified)
				{
					if ( completarTramaFlagNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,completarTramaFlag);
					}
					iIndex++;
				}
				if ( partirRegistrosFlagModified)
				{
					if ( partirRegistrosFlagNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,partirRegistrosFlag);
					}
					iIndex++;
				}
				if ( camposIdaVarModified)
				{
					if ( camposIdaVarNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,camposIdaVar);
					}
					iIndex++;
				}
				if ( camposVueltaVarModified)
				{
					if ( camposVueltaVarNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,camposVueltaVar);
					}
					iIndex++;
				}

				if (optimistLock < 99)
				{
					lNextOptimistLock=optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idInterfase);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_OPLINK");
				}
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return(true);
	}

	/**
	* Deletes the CenbdtInterfaseOplink in the database.
	* @return true if delete the CenbdtInterfaseOplink.
	* @param _connection Connection the database connection
	* @exception SQLException if a database error occurs
	* @exception GcgcCorruptedRegisterException if update fails to prevent additive updates
	*/
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idInterfase);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_OPLINK");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return(true);
	}

	/**
	* Read one CenbdtInterfaseOplink instance.
	* @return CenbdtInterfaseOplink One CenbdtInterfaseOplink
	* @param _connection Connection the database connection
	* @param _idInterfase long part of primary key
	* @exception SQLException if a database error occurs
	*/
	public static CenbdtInterfaseOplink read(Connection _connection,long _idInterfase) throws SQLException
	{
		CenbdtInterfaseOplink refCenbdtInterfaseOplink=new CenbdtInterfaseOplink();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idInterfase);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtInterfaseOplink.loadResultSet(rs);
		}
		else
		{
			refCenbdtInterfaseOplink = null;
		}
		ps.close();
		return(refCenbdtInterfaseOplink);
	}

	/**
	* Loads one CenbdtInterfaseOplink
	* @param _rs ResultSet from CenbdtInterfaseOplink table
	* @exception SQLException if a database error occurs
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idInterfase=_rs.getLong("ID_INTERFASE");
		idInterfaseNull=_rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
		{
			this.fecHorAct= new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct=null;
		}
		fecHorActNull=_rs.wasNull();
		this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		this.funcionNegocio=_rs.getString("FUNCION_NEGOCIO");
		funcionNegocioNull=_rs.wasNull();
		this.idServidor=_rs.getString("ID_SERVIDOR");
		idServidorNull=_rs.wasNull();
		this.nombreServidor=_rs.getString("NOMBRE_SERVIDOR");
		nombreServidorNull=_rs.wasNull();
		this.usuarioOplink=_rs.getString("USUARIO_OPLINK");
		usuarioOplinkNull=_rs.wasNull();
		this.passwordOplink=_rs.getString("PASSWORD_OPLINK");
		passwordOplinkNull=_rs.wasNull();
		this.camposIda=_rs.getLong("CAMPOS_IDA");
		camposIdaNull=_rs.wasNull();
		this.sepCamposIda=_rs.getLong("SEP_CAMPOS_IDA");
		sepCamposIdaNull=_rs.wasNull();
		this.longCamposIda=_rs.getLong("LONG_CAMPOS_IDA");
		longCamposIdaNull=_rs.wasNull();
		this.camposVuelta=_rs.getLong("CAMPOS_VUELTA");
		camposVueltaNull=_rs.wasNull();
		this.sepCamposVuelta=_rs.getLong("SEP_CAMPOS_VUELTA");
		sepCamposVueltaNull=_rs.wasNull();
		this.longCamposVuelta=_rs.getLong("LONG_CAMPOS_VUELTA");
		longCamposVueltaNull=_rs.wasNull();
		this.variasTramasFlag=_rs.getString("VARIAS_TRAMAS_FLAG");
		variasTramasFlagNull=_rs.wasNull();
		this.enviarRecibirFlag=_rs.getString("ENVIAR_RECIBIR_FLAG");
		enviarRecibirFlagNull=_rs.wasNull();
		this.tamanoTrama=_rs.getLong("TAMANO_TRAMA");
		tamanoTramaNull=_rs.wasNull();
		this.completarTramaFlag=_rs.getString("COMPLETAR_TRAMA_FLAG");
		completarTramaFlagNull=_rs.wasNull();
		this.partirRegistrosFlag=_rs.getString("PARTIR_REGISTROS_FLAG");
		partirRegistrosFlagNull=_rs.wasNull();
		this.camposIdaVar=_rs.getLong("CAMPOS_IDA_VAR");
		camposIdaVarNull=_rs.wasNull();
		this.camposVueltaVar=_rs.getLong("CAMPOS_VUELTA_VAR");
		camposVueltaVarNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	* Search CenbdtInterfaseOplink instances in a vector.
	* @return Vector instances of CenbdtInterfaseOplink
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _sort String sort criteria
	* @exception SQLException if a database error occurs
	*/
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_INTERFASE_OPLINK ";
		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort!= null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdtInterfaseOplinkes = new Vector();
		while(ls_rs.next())
		{
			CenbdtInterfaseOplink myCenbdtInterfaseOplink=new CenbdtInterfaseOplink();
			myCenbdtInterfaseOplink.loadResultSet(ls_rs);
			myCenbdtInterfaseOplinkes.addElement(myCenbdtInterfaseOplink);
		}
		ls_rs.close();
		myStatement.close();
		return(myCenbdtInterfaseOplinkes);
	}

	/**
	* Search CenbdtInterfaseOplink instances in an iterator.
	* REMEMBER TO CLOSE ITERATOR WHEN YOU FINISH
	* @return Iterator instances of CenbdtInterfaseOplink
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _sort String sort criteria
	* @exception SQLException if a database error occurs
	*/
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_INTERFASE_OPLINK ";
		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort!= null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdtInterfaseOplinkes = new SQLIterator(ls_rs);
		return(itCenbdtInterfaseOplinkes);
	}

	/**
	* Count instances for the desired criteria.
	* @return long count
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @exception SQLException if a database error occurs
	*/
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_OPLINK ";
		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}

	/**
	* Sums column for the desired criteria.
	* @return double sum
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _columnName String with column name to sum
	* @exception SQLException if a database error occurs
	*/
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_OPLINK ";
		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}

	/**
	* Calculates column function for the desired criteria.
	* @return Object calculated value
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _columnName String with column name to evaluate
	* @param _function String with function to valuate the column
	* @exception SQLException if a database error occurs
	*/
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_OPLINK ";
		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return(obj_result);
	}

	/**
	* Calculates maximum for the desired criteria.
	* @return Object maximum
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _columnName String with column name to evaluate
	* @exception SQLException if a database error occurs
	*/
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return(functionByCriteria(_connection,_where,_columnName,"MAX"));
	}

	/**
	* Calculates minimum for the desired criteria.
	* @return Object minimum
	* @param _connection Connection the database connection
	* @param _where String condition to return objects
	* @param _columnName String with column name to evaluate
	* @exception SQLException if a database error occurs
	*/
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
	{
		return(functionByCriteria(_connection,_where,_columnName,"MIN"));
	}

	/**
	* New sequence id.
	* @param _connection Connection the database connection
	* @exception SQLException if a database error occurs
	*/
	public void newId(Connection _connection) throws SQLException
	{
			this.setIdInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE_OPLINK",getClass().getName(),_connection));
	}

	/**
	* New sequence id.
	* @exception SQLException if a database error occurs
	*/
	public void newId() throws SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	* The ISQLIterator implementation to iterate resultsets.
	* @see ISQLIterator
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return(ne);
		}
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenbdtInterfaseOplink myCenbdtInterfaseOplink=new CenbdtInterfaseOplink();
				myCenbdtInterfaseOplink.loadResultSet(rs);
				ne=rs.next();
				return(myCenbdtInterfaseOplink);
			}
			else
				throw(new java.util.NoSuchElementException());
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
