package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtSypMobile;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionUsuariosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionUsuariosResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionUsuariosResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManSincronizacionUsuariosService extends CenManStandardService
{
	/******************************************************************************
	 *   Definici\u00f3n de Constantes
	 ******************************************************************************/		
	
	private static final int _INPUT = 0;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat" ;
	
	private static final String _USER_ID = "USER_ID";
	
	private static final Long  ALL_OK = new Long(0); // Todo bien, los perfiles no han cambiado
	private static final Long  PROFILE_CHANGES = new Long(1); // Todo bien pero cambios en los perfiles
	private static final Long  ERROR_CODE=new Long(-1); // Cualquier error	

	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}

	protected void executeBusiness( ExecuteObject executeObject )
								throws CenBusinessRuleException
	{
		executeBusinessImpl( executeObject );
	}

	/**
	 * Servicio que se conecta a las tablas de sincronizaci\u00f3n para obtener los perfiles de un usuario asi como
	 * los equipos que est\u00e1n autorizados para la gesti\u00f3n con los palms
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 * 
	 * @throws CenBusinessRuleException Exception asociada con errores en la l\u00f3gica  de la aplicaci\u00f3n
	 */
		
	private void executeBusinessImpl( ExecuteObject executeObject )	throws CenBusinessRuleException
	{
		ISincronizacionUsuariosRequest request=null;
		ISincronizacionUsuariosResult result=null;
		ISincronizacionUsuariosResult.ListaUsuarios rLista=null;
		ISincronizacionUsuariosResult.ListaUsuarios. Usuario rUsuario =null;
		ISincronizacionUsuariosResult.ListaUsuarios. Usuario.ListaPerfiles perfiles =null;
		ISincronizacionUsuariosResult.PerfilesBorrados perfilBorrado=null;
		ISincronizacionUsuariosResult.PerfilesNuevos perfilNuevo=null;
		ISincronizacionUsuariosRequest.Global.ListaPerfiles listaPerfiles=null;
		ResourceBundle bundle=null;
		int lTam=0;
		CenbdtSypMobile pPers=null;
		GcssUser userInfo = null;
		List listPermisos = null;
		List listNuevos = null;
		List listBorrados = null;
		List listAux = null;
		List contenedorPerfiles= null;
		Long errorCode = ALL_OK;
		HashMap listUser = null;
		long lNodoTablet = -1;
		long lNodoUsuario = -1;
		ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario roles = null;
		ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario.DatosRol datosRol = null;
		CenbdtConfigUsu pConfigUsuRet = null;
		ArrayList arrLstParam = new ArrayList(1);		
		CenmanPersonal pPersMan = null;
		PreparedStatement ps = null;
		ResultSet resultIni = null;
		
		// Usuarios ya a\u00f1adidos al resultado, por nombre de login
		Hashtable<String, String> htUsersAdd = new Hashtable<String, String>();
		
		try
		{
			//obtenemos la interfaz de entrada
			request =  (ISincronizacionUsuariosRequest)executeObject.getRequest();
		
			Log.getInstance().info( "XML Recibido:" + executeObject.getRequest().toString() );
		
			// preparamos el objeto resultado
			result = new SincronizacionUsuariosResultDOMImpl();
			rLista=new ISincronizacionUsuariosResult.ListaUsuarios();
			bundle =ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
											  new Locale(	CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
											  CenManEmInterfacesDataHelper.getInstance().getCountryCode()) );
			
			//obtenemos el bloque de perfiles de la interfaz en XML
			listaPerfiles = request.getGlobal().getListaPerfiles();
			request.validateMandatoryFields();
			
			// Comprobamos si la Mac pasada como par\u00e1metro tiene permisos y est\u00e1 asociada a un Nodo
			String codPda=checkMobileMac (request, executeObject);
			
			if(!codPda.trim().equals(""))
			{
				// Si se tiene permisos, obtenemos el Nodo al que est\u00e1 asociado
				lNodoTablet = checkMobileNode(request, executeObject);
				
				// preparamos datos tabla de usuarios y su contrase\u00f1a de acceso
				List vPersonal = CenbdtSypMobile.search(executeObject.getConnection(),null,null); 
					
				if (!vPersonal.isEmpty())
				{
					lTam = vPersonal.size();				
					
					listUser=new HashMap();
					
					for (int i=0; i < lTam; i++)
					{
						pPers = (CenbdtSypMobile) vPersonal.get(i);
						
						if(!listUser.containsKey(pPers.getUserId()))
						{
							if(checkUserNode(pPers.getUserId(), lNodoTablet, executeObject))
							{
								listUser.put(pPers.getUserId(), pPers.getUserId());
								
								contenedorPerfiles = obtenerListaPerfiles(pPers.getUserId(), request.getGlobal().getIsAdminIngen(), executeObject);
								
								if(contenedorPerfiles.size()>0)
								{
									perfiles=new ISincronizacionUsuariosResult.ListaUsuarios. Usuario.ListaPerfiles();
									roles = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario();
									
									arrLstParam = new ArrayList(1);										
									userInfo = getUserPassword(new Long(pPers.getUserId()),arrLstParam,executeObject.getConnection());
									
									lNodoUsuario = getUserNode(new Long(pPers.getUserId()),executeObject,"OPE");
								
									if(userInfo!=null)
									{
										htUsersAdd.put(userInfo.getLoginName(), "1");
										rUsuario=new ISincronizacionUsuariosResult.ListaUsuarios. Usuario();
										
										rUsuario.setIdUsuario(new Long(pPers.getUserId()));
										rUsuario.setNombre(userInfo.getName());
										rUsuario.setLoginName(userInfo.getLoginName());
										rUsuario.setPassword(userInfo.getPassword());   
										rUsuario.setNodoUsuarioOpe(lNodoUsuario);
										rUsuario.setNodoTablet(lNodoTablet);
										rUsuario.setFlgActiveDa(checkIsUserDA(userInfo.getUserId(),executeObject.getConnection()));
										rUsuario.setEmail(getUserEmail(userInfo.getLoginName(), executeObject.getConnection()));
										
										if(!arrLstParam.isEmpty())
										{
											pConfigUsuRet = (CenbdtConfigUsu)arrLstParam.get(0);
											
											if(!pConfigUsuRet.isNullAliasAdm())
											{
												rUsuario.setAliasAdm(pConfigUsuRet.getAliasAdm());
											}
											if(!pConfigUsuRet.isNullPwdExpirationDate())
											{
												Log.getInstance().info("1.4>"+pConfigUsuRet.getPwdExpirationDate());
												rUsuario.setPwdExpirationDate(pConfigUsuRet.getPwdExpirationDate());
											}
										}
										
										rUsuario.setPasswordTablet(userInfo.getUpdateProgram());
										
										for(int j=0; j < contenedorPerfiles.size(); j++)
										{
											perfiles.addCodPerfil((String)contenedorPerfiles.get(j));
											rUsuario.setListaPerfiles(perfiles);
										}
										Log.getInstance().info("1.6");
										String sqlQueryIni =
										"SELECT ROL, DES " +
										" FROM CENBDT_CONFIG_USU_ROL, CENBDT_TABLA " +
										" WHERE CENBDT_CONFIG_USU_ROL.USER_ID = ?" +
										" AND CENBDT_CONFIG_USU_ROL.ROL = CENBDT_TABLA.COD" +
										" AND CENBDT_TABLA.IDTAB = 'I22'" +
										" ORDER BY CENBDT_TABLA.ORDEN";
							
										PatternTemplateSQL  ptSQL0 = new PatternTemplateSQL( sqlQueryIni);
										ptSQL0.setArgumentString( 0, String.valueOf(userInfo.getUserId()) );
										
										ps = executeObject.getConnection().prepareStatement( ptSQL0.getCompleteForm() );						
										resultIni = ps.executeQuery( );
										while(resultIni.next())
										{
											datosRol = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario. ListaRolesUsuario.DatosRol();
											datosRol.setRol(resultIni.getString(1));
											datosRol.setDes(resultIni.getString(2));
											roles.addDatosRol(datosRol);
										}
										resultIni.close();
										ps.close();
										rUsuario.setListaRolesUsuario(roles);
								
										
										
										List vPers = CenmanPersonal.search(executeObject.getConnection(),"COD_PERSONAL = '"+userInfo.getLoginName()+"'", null);
										if(!vPers.isEmpty())
										{
											pPersMan = (CenmanPersonal)vPers.get(0);
											if(!pPersMan.isNullFlgSupervisor())
												rUsuario.setFlgSupervisor(pPersMan.getFlgSupervisor());
											else
												rUsuario.setFlgSupervisor(false);
											
											if(!pPersMan.isNullFlgJefeTrabResp())
												rUsuario.setFlgJefeTrabResp(pPersMan.getFlgJefeTrabResp());
											else
												rUsuario.setFlgJefeTrabResp(false);
										}
										else
										{
											rUsuario.setFlgSupervisor(false);
											rUsuario.setFlgJefeTrabResp(false);
										}
										
										
										
										rLista.addUsuario(rUsuario);
									}
								}
							}
						}
					}
				}
				addUsersPersonal(request, rLista, executeObject,roles,htUsersAdd);
				
				// Comprobamos si el usuario es administrador de ingenier\u00eda o no
				if(!request.getGlobal().getIsAdminIngen())
				{
					if(nodoPermitido(request.getGlobal().getMacPDA(), executeObject))
					{
						listNuevos = new ArrayList();
						listBorrados = new ArrayList();
						listAux = new ArrayList();
						listPermisos= getUserProfiles(executeObject);
						perfilBorrado=new ISincronizacionUsuariosResult.PerfilesBorrados();
						perfilNuevo=new ISincronizacionUsuariosResult.PerfilesNuevos();
						
						if(!listPermisos.isEmpty())
						{
							
							for(int j=0; j<listaPerfiles.getCodPerfilCount(); j++)
							{
								String codPerfil = listaPerfiles.getCodPerfil(j);
								if(!listPermisos.contains(codPerfil))
									listBorrados.add(codPerfil);
								else
									listAux.add(listaPerfiles.getCodPerfil(j));
							}
			
							if(listAux.size()!=listPermisos.size())
							{
								for(int j=0; j<listPermisos.size(); j++)
								{
									if(!listAux.contains(listPermisos.get(j)))
										listNuevos.add((String)listPermisos.get(j));
								}	
							}			
							
							if(!listNuevos.isEmpty() || !listBorrados.isEmpty())
							{
								errorCode = PROFILE_CHANGES;
								for (int j=0; j < listNuevos.size(); j++)
									perfilNuevo.addCodPerfil((String)listNuevos.get(j));
								for (int k=0; k < listBorrados.size(); k++)
									perfilBorrado.addCodPerfil((String)listBorrados.get(k));
							}
						}						
						else
						{
							errorCode = ERROR_CODE;
							result.setMessage(((CenManResourceBundle) bundle).getString("ErrorNotProfileAssociated"));
							Object[] codUser = new Object[1]; 
		                	codUser[0] = new String(""+executeObject.getSession().getUser().getId());
							Log.getInstance().info("El usuario "+codUser[0]  + " no tiene perfiles asociados");
		                	
						}
					}
					else
					{
						errorCode = ERROR_CODE;
						
						List listDevices = CenbdtMobileDeviceData.search(executeObject.getConnection(),"MAC_ADRESS = '"+escapeSqlLiteral(request.getGlobal().getMacPDA())+"'", null);
						
						List vAgrupElem = CenbdeElementos.search(executeObject.getConnection(), "ID_SECUENCIAL_ELEMENTOS = "+ ((CenbdtMobileDeviceData)listDevices.get(0)).getNodo(), null);
						if(vAgrupElem.size()>0)
						{
							Object[] nodeName = new Object[1]; 
							nodeName[0] = ((CenbdeElementos)vAgrupElem.get(0)).getNomFuncional();
							result.setMessage(((CenManResourceBundle) bundle).getString("ErrorNodeNotAllowed", nodeName));
							Log.getInstance().info("El dispositivo est\u00c3\u00a1 asociado al nodo "+nodeName[0] + ", para cambiar el nodo debe borrar la informaci\u00c3\u00b3n almacenada.");
						}
						else
						{
							result.setMessage(((CenManResourceBundle) bundle).getString("ErrorDeviceNotAsocNode"));
							Object[] nodeName = new Object[1]; 
							nodeName[0] = new String(""+request.getGlobal().getMacPDA());
							Log.getInstance().info("El dispositivo "+nodeName[0] + " no est\u00c3\u00a1 asociado a ning\u00c3\u00ban nodo");							
						}
					}
				}
			}
			else
			{
				errorCode = ERROR_CODE;
				result.setMessage(((CenManResourceBundle) bundle).getString("ErrorMacNotAllowed"));
				Object[] nodeName = new Object[1]; 
				nodeName[0] = new String(""+request.getGlobal().getMacPDA());
				Log.getInstance().info("El dispositivo "+nodeName[0] + " no tiene permisos de acceso");							
			}

			if(errorCode!=ERROR_CODE)
			{
				result.setCodTablet(codPda);
				result.setPerfilesBorrados(perfilBorrado);
				result.setPerfilesNuevos(perfilNuevo);
				result.setListaUsuarios(rLista);
			}
			
			result.setErrorCode(errorCode);
			result.validateMandatoryFields();
			//a\u00f1adimos el resultado
			executeObject.setBusinessObject ( result );
			// El resultado lleva contrase\u00f1as de usuario, no se vuelca su contenido
			Log.getInstance().info( "XML Enviado" );
			
		}
		catch ( InvalidResult e )
		{
			e.printStackTrace();
			treatXmlFormatException( e );
		}
		catch ( InvalidValueFormatException e )
		{
			e.printStackTrace();
			treatXmlFormatException( e );			
		} 
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			treatXmlFormatException( e );
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getClass().getName(), e.toString());
		} 
	}
	
	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL
	 * @param value valor a escapar
	 * @return valor escapado, o null si el valor es null
	 */
	private static String escapeSqlLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Obtiene el correo electr\u00f3nico de un usuario
	 * @param loginName nombre de login del usuario
	 * @param conn conexi\u00f3n a la Base de Datos
	 * @return direcci\u00f3n de correo, o cadena vac\u00eda si no tiene
	 */
	private static String getUserEmail(String loginName, Connection conn) 
	{
		String userEmail = "";
		String where = "COD_USUARIO = '"+loginName+"'";
		try
		{
			List<CenbdtCorreoElectronico> lstUsrMail = CenbdtCorreoElectronico.search(conn, where, null);
			if(lstUsrMail!=null && lstUsrMail.size()>0)
				userEmail = ((CenbdtCorreoElectronico)lstUsrMail.get(0)).getDireccionCorreo();
		} 
		catch (SQLException e)
		{
			Log.getInstance().error(e.toString());
		}
		return userEmail;				
	}

	
	/**
	 * Obtiene si un usuario es usuario Da o no
	 * @param userId
	 * @param conn
	 * @return
	 * @throws SQLException 
	 */
	private static Boolean checkIsUserDA(long userId, Connection conn) throws SQLException {
	
	// variables
	CenbdtConfigUsu pCenbdtConfigUsu = null;
	Boolean bUserDa = false;	
	// l\u00f3gica
		pCenbdtConfigUsu = CenbdtConfigUsu.read(conn,userId);
		if(pCenbdtConfigUsu!=null && !pCenbdtConfigUsu.isNullActiveDa())
			bUserDa = pCenbdtConfigUsu.getActiveDa();
		
	return bUserDa;	
}
	/**
	 * Comprueba si el nodo del usuario de la sesi\u00f3n y el de la tablet son el mismo o uno es padre del otro
	 * @throws CenBusinessRuleException 
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidRequest 
	 */
	private boolean nodoPermitido(String macPDA, ExecuteObject executeObject) throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest
	{
		Boolean permitido =new Boolean(false);
		
		List vAgrupElem = CenbdtConfigUsuBdi.search(executeObject.getConnection(), "USER_ID = "+executeObject.getSession().getUser().getId()+" AND MODULO_BDI_INI = 'RON'", null);
		List listDevices = CenbdtMobileDeviceData.search(executeObject.getConnection(),"MAC_ADRESS = '"+escapeSqlLiteral(macPDA)+"'", null);
		
		if(vAgrupElem.size()>0 && listDevices.size()>0 )
		{
			String nodeUser =  getCodFuncional(((CenbdtConfigUsuBdi)vAgrupElem.get(0)).getElementoBdiIni(), executeObject);
			String nodeTablet = getCodFuncional(""+((CenbdtMobileDeviceData)listDevices.get(0)).getNodo(), executeObject);
			
			if(nodeUser.equals(nodeTablet))
			{
				permitido = new Boolean(true);
				Log.getInstance().info("El nodo del usuario y de la tablet es el mismo: "+nodeTablet);
			}
			else
			{
				if(isSon(nodeUser, nodeTablet, executeObject))
				{
					permitido = new Boolean(true);
					Log.getInstance().info("El nodo del usuario: " + nodeUser + " es padre del nodo de la tablet: "+nodeTablet);
				}
				else
				{
					if(isSon(nodeTablet, nodeUser, executeObject))
					{
						permitido = new Boolean(true);
						Log.getInstance().info("El nodo de la tablet: " +nodeTablet + " es padre del nodo del usuario: "+nodeUser);						
					}
				}
			}
		}
		return permitido.booleanValue();	
	}
	
	/**
	 * 	Obtiene el c\u00f3digo funcional de un elemento
	 */
	private String getCodFuncional(String idSecuencial, ExecuteObject executeObject) throws CenBusinessRuleException, SQLException
	{
		String codFuncional="";
		List vAgrupElem = CenbdeElementos.search(executeObject.getConnection(), "ID_SECUENCIAL_ELEMENTOS = "+ idSecuencial, null);
		if(!vAgrupElem.isEmpty())
			codFuncional=((CenbdeElementos)vAgrupElem.get(0)).getCodFuncional();
		return codFuncional;
	}
	
	
	/**
	 * Obtiene todas los perfiles asociados al usuario de la petici\u00f3n
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 * @return listaPerfiles Lista con los perfiles asociados al usuario
	 */
	private List getUserProfiles(ExecuteObject executeObject)	throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		List listaPerfiles = new ArrayList();
		List listSypMobyle = CenbdtSypMobile.search(executeObject.getConnection(),"USER_ID = "+executeObject.getRequest().getUser().getId() , null);
		for (int i=0; i<listSypMobyle.size(); i++)
		{
			listaPerfiles.add (((CenbdtSypMobile)listSypMobyle.get(i)).getCodPerfil ());
		}
		
		return listaPerfiles;
	}

	/**
	 * Obtiene todas los perfiles asociados a un usuario 
	 * @param idPersonal c\u00f3digo interno del usuario
	 * @return listaPerfiles Lista con los perfiles asociados al usuario
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 */
	private List obtenerListaPerfiles(long idPersonal,Boolean isAdminIngen, ExecuteObject executeObject)	throws CenBusinessRuleException, SQLException, InvalidResult
	{
		List listResult = new ArrayList();
		List listSypMobyle = CenbdtSypMobile.search(executeObject.getConnection(),"USER_ID = "+idPersonal, null);
		Boolean addProfiles = true;
		for (int i=0; i<listSypMobyle.size() && addProfiles; i++)
			listResult.add (((CenbdtSypMobile)listSypMobyle.get(i)).getCodPerfil ());
		
		return listResult;
	}
	
	/**
	 * Comprueba si la mac est\u00e1 dada de alta en el sistema
	 * @param request petici\u00f3n con la mac de la tablet
	 * @return c\u00f3digo del dispositivo, o cadena vac\u00eda si no existe
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 */
	private String checkMobileMac (ISincronizacionUsuariosRequest request, ExecuteObject executeObject) throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		String codDevice="";
		List listDevices = CenbdtMobileDeviceData.search(executeObject.getConnection(),"MAC_ADRESS = '"+escapeSqlLiteral(request.getGlobal().getMacPDA())+"'", null);
		if(!listDevices.isEmpty())
			codDevice = ((CenbdtMobileDeviceData)listDevices.get(0)).getCodigo();
		return codDevice;
	}
	
	/**
	 * Obtiene el nodo al que se encuentra asociado la Mac de la tablet especificada en el request
	 * @param request petici\u00f3n con la mac de la tablet
	 * @return nodo de la tablet, o -1 si no existe
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 */
	private static long checkMobileNode(ISincronizacionUsuariosRequest request, ExecuteObject executeObject)
									throws CenBusinessRuleException,SQLException, InvalidRequest
	{
		long lNodo=-1;
		List listDevices = CenbdtMobileDeviceData.search(executeObject.getConnection(),
						 "MAC_ADRESS = '"+escapeSqlLiteral(request.getGlobal().getMacPDA())+"'", null);

		if(!listDevices.isEmpty())
			lNodo = ((CenbdtMobileDeviceData)listDevices.get(0)).getNodo();
		
		return lNodo;
	}
	
	/**
	 * Obtiene el usuario especificado con la contrase\u00f1a de m\u00f3vil en el campo UpdateProgram
	 * @param userCode c\u00f3digo del usuario
	 * @param arrLstParam lista en la que se a\u00f1ade la configuraci\u00f3n del usuario, si existe
	 * @return pUser Usuario con su password, o null si no existe
	 */
	private GcssUser getUserPassword(Long userCode, ArrayList arrLstParam, Connection conn) throws SQLException
	{
		String strPwdMobile=null;
		GcssUser pUser=null;
		CenbdtConfigUsu pConfigUsu=null;
		List lstConfigUsu = null;
		List lstUsuarios=null;
		
		lstConfigUsu = CenbdtConfigUsu.search(conn, "USER_ID = '"+ userCode+"'", null);
		
		if(!lstConfigUsu.isEmpty())
		{
			pConfigUsu = (CenbdtConfigUsu)lstConfigUsu.get(0);
			strPwdMobile = pConfigUsu.getPwdMobile();
			arrLstParam.add(pConfigUsu);
		}
		
		lstUsuarios = GcssUser.search(conn, "USER_ID = '"+ userCode+"'", null);
		
		if(!lstUsuarios.isEmpty())
		{
			pUser = (GcssUser)lstUsuarios.get(0);
			
			if(strPwdMobile!=null && !strPwdMobile.equals(""))
				pUser.setUpdateProgram(strPwdMobile);
			else
				pUser.setNullUpdateProgram();
			
		}
		return pUser;
	}
	
	/**
	 * Comprueba si el nodo de un usuario es el de la tablet o uno es padre del otro
	 * @param lUserId c\u00f3digo del usuario
	 * @param lNodoTablet nodo de la tablet
	 * @return true si el usuario se debe a\u00f1adir
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 */
	private boolean checkUserNode(long lUserId, long lNodoTablet, ExecuteObject executeObject)
							 											throws CenBusinessRuleException, SQLException, GcqsQuerySystemException, InvalidRequest {
	
		boolean booRetorno = false;
		CenbdtConfigUsuBdi pConfigUsu=null;
		String strCodFuncTablet ="";
		String strCodFuncElem   ="";		
		CenbdeElementos pElem = null;		

		pElem = CenbdeElementos.read(executeObject.getConnection(),lNodoTablet);
		if(pElem!=null)
			strCodFuncTablet=pElem.getCodFuncional();
		
		List lstConfigUsu = CenbdtConfigUsuBdi.search(executeObject.getConnection(),"USER_ID = "+lUserId+" AND MODULO_BDI_INI = 'RON'", null);
		
		if(!lstConfigUsu.isEmpty())
		{
			pConfigUsu = (CenbdtConfigUsuBdi)lstConfigUsu.get(0);
			pElem = CenbdeElementos.read(executeObject.getConnection(), Long.parseLong(pConfigUsu.getElementoBdiIni()));
			if(pElem!=null)
				strCodFuncElem=pElem.getCodFuncional();
		
			Log.getInstance().info("User id = "+lUserId+" Nodo usuario : "+ pConfigUsu.getElementoBdiIni()+" Nodo tablet:"+lNodoTablet);
	
			if(pConfigUsu.getElementoBdiIni().equals(String.valueOf(lNodoTablet)))
				booRetorno = true;
			else
			{
				if (isSon (strCodFuncElem, strCodFuncTablet, executeObject))
					booRetorno=true;
				else
				{
					if(isSon (strCodFuncTablet, strCodFuncElem, executeObject))
						booRetorno=true;
					else
						booRetorno=false;
				}
					
			}
		}
		Log.getInstance().info("A\u00c3\u00b1adir:"+booRetorno);
		return booRetorno;
	}	

	/**
	 * Obtiene el nodo de conexi\u00f3n del usuario especificado para un m\u00f3dulo
	 * @param lUserId c\u00f3digo del usuario
	 * @param strModulo m\u00f3dulo BDI inicial
	 * @return nodo del usuario, o 0 si no tiene
	 * @param executeObject Objeto con los datos para ejecutar la consulta
	 */
	private static long getUserNode(long lUserId, ExecuteObject executeObject, String strModulo) throws CenBusinessRuleException, SQLException
	{
		CenbdtConfigUsuBdi pConfigUsu=null;
		long lNodoUser=0;
		
		List lstConfigUsu = CenbdtConfigUsuBdi.search(executeObject.getConnection(),"USER_ID = "+lUserId+" AND MODULO_BDI_INI = '"+strModulo+"'", null);
		
		if(!lstConfigUsu.isEmpty())
		{
			pConfigUsu = (CenbdtConfigUsuBdi)lstConfigUsu.get(0);
			lNodoUser = Long.parseLong(pConfigUsu.getElementoBdiIni());
		}

		Log.getInstance().info("Nodo Conexi\u00c3\u00b3n Usuario:"+lNodoUser);
		
		return lNodoUser;
	}
	
	/**
	 * Verifica si el nodo codSon es hijo del nodo codFather
	 * @param codFather es el nodo padre del que se va a buscar al hijo 
	 * @param codSon es el nodo hijo que se va a buscar en el padre
	 * @param object Objeto con los datos para ejecutar la consulta
	 */
	private boolean isSon (String codFather, String codSon, ExecuteObject object) throws GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException
	{
		List vResultQs = null;
		List vArguments = new Vector( 1 );
		List vArgForQuery = new Vector( 1 );
		String sMethodName = "CENBDI_ARBOL_ES_NODO_HIJO";
		GcqsQuerySystem querySystem= null;
		ResultSet rs=null;
		boolean bHijo=false;
		
		try
		{
			// Preparar argumentos para mtd. CENBDI_ARBOL_ES_NODO_HIJO
			vArgForQuery.add (codFather);
			vArgForQuery.add (codSon);

			vArguments.add( vArgForQuery );
			
			querySystem = new GcqsQuerySystem( sMethodName, (Vector)vArguments,
											   object.getRequest().getUser().getId(),
											   object.getRequest().getUser().getName(),
											   object.getRequest().getProfile().getId(),
											   object.getRequest().getLanguage().getLanguageCode(),
											   object.getRequest().getCountry().getCountryCode() );
			querySystem.setConnection(object.getConnection());
			
			// Ejecutar mtd. CENBDI_ARBOL_ES_NODO_HIJO
			querySystem.execute();
			vResultQs = querySystem.getResults();
			if (!vResultQs.isEmpty())
			{
				List lAux = (Vector)(vResultQs.get(0));
				
				if(lAux.get(1)!=null)
				{
					rs = (ResultSet)lAux.get (1);
					while(rs.next())
					{
						bHijo=rs.getBoolean("IS_A_SON");
					}
					if(rs!=null)
					{
						rs.close();
					}
				}
			}
		}
		finally
		{
			if (querySystem!=null)
				querySystem.closeStatements();
		}
		return bHijo;
	}
	
	/**
	 * Convierte un error de formato del XML en CenBusinessRuleException
	 * @param e
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException( Exception e )
	throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		bundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	
		String strKEYERR = _INVALID_XML_FORMAT;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));
	
		Exception_helper.convertToCenBusinessRuleException(
		e, -100,
		strKEYERR, strMESSAGE);
	}
		
	
	
	
	protected Result getResult( ExecuteObject executeObject )
											 throws CenBusinessRuleException
	{
		ISincronizacionUsuariosResult result=(ISincronizacionUsuariosResult)executeObject.getBusinessObject();

		return result;
	}

	/**
	 * Recupera el dato a mostrar en pantalla desde cualquier Tabla.
	 * @param	Connection conn conexi\u00f3n a la Base de Datos
	 * @return	String con el dato a mostrar. Si no existe...cadena vacia.
	 */
	public static String obtainViewData( Connection conn,
										String strIdTab,
										String strCod )
			throws SQLException, InvalidResult
	{
		List vTabla=null;
		CenbdtTabla pTabla=null;
		
		String strRetorno="";
		int lTam=0;
		
		vTabla = CenbdtTabla.search(
				 conn,
				 "IDTAB = '"+strIdTab+"' AND COD = '"+strCod+"'",
				 null); 
		
		if ( !vTabla.isEmpty() )
		{
			lTam = vTabla.size();
			for ( int i=0; i < lTam; i++ )
			{
				pTabla = (CenbdtTabla)vTabla.get(i);
				strRetorno =pTabla.getDes();
			}
		}
		return strRetorno;
	}
	

	
	
	/**
	 * A\u00f1ade a la lista los supervisores del nodo de la tablet y sus hijos que no tienen perfiles m\u00f3viles
	 * 
	 * @param request petici\u00f3n con la mac de la tablet
	 * @param rLista lista de usuarios del resultado
	 * @param object Objeto con los datos para ejecutar la consulta
	 * @param roles lista de roles
	 * @param htUsersAdd usuarios ya a\u00f1adidos al resultado
	 */
	
	private static void addUsersPersonal(ISincronizacionUsuariosRequest request,
			    ISincronizacionUsuariosResult.ListaUsuarios rLista, ExecuteObject object,	
			    ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario roles,
			    Hashtable<String, String> htUsersAdd)
												throws SQLException, CenBusinessRuleException, InvalidResult, InvalidRequest, NotEnoughArgumentsException
	{
		List lstUsuarios=null;
		List lstSypMobile=null;
		GcssUser userInfo = null;
		ISincronizacionUsuariosResult.ListaUsuarios.Usuario rUsuario=null;
		ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario.DatosRol datosRol = null;
		ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaPerfiles perfiles	 = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaPerfiles();
		PreparedStatement ps = null;
		ResultSet resultIni = null;
		CenbdtConfigUsu pConfigUsuRet=null;
		ArrayList arrLstParam = new ArrayList(1);
		long lNodoUsuario = -1;
		
		long lNodoTablet = checkMobileNode(request, object);

		
		List vNodoPers = CenmanPersNodo.search(object.getConnection(),
				"id_secuencial_elementos in (" +
				"select id_secuencial_elementos from cenbde_elementos " +
		         "start with id_secuencial_elementos = " + lNodoTablet +  
	             " connect by prior" +  
	             " cod_funcional = cod_funcional_padre)", "id_personal");
		
		for (int i = 0; i < vNodoPers.size(); i++)
		{
			CenmanPersNodo personalNodo = (CenmanPersNodo)vNodoPers.get(i);
			CenmanPersonal personal = CenmanPersonal.read(object.getConnection(), personalNodo.getIdPersonal());
				
			Log.getInstance().info("Comprobando Personal:"+personal.getCodPersonal() + " supervisor:"+personal.getFlgSupervisor());
			if(personal.getFlgSupervisor())
			{
				Log.getInstance().info("Comprobando Personal (Es supervisor):"+personal.getCodPersonal());
				lstUsuarios = GcssUser.search(object.getConnection(), "LOGIN_NAME = '"+personal.getCodPersonal()+"'", null);

				userInfo = null;
				if(!lstUsuarios.isEmpty())
					userInfo = (GcssUser)lstUsuarios.get(0);
				
				// Personal sin usuario asociado
				if(userInfo == null)
					continue;
				
				lNodoUsuario = getUserNode(userInfo.getUserId(),object, "OPE");
				
				lstSypMobile = CenbdtSypMobile.search(object.getConnection(), _USER_ID+" = "+userInfo.getUserId(), null);
				
				if(lstSypMobile.isEmpty())
				{
					if((userInfo!=null)&&(!htUsersAdd.containsKey(personal.getCodPersonal())))
					{
						Log.getInstance().info("A\u00f1adiendo Personal sin perfil:"+personal.getCodPersonal()+" User Id = "+userInfo.getUserId()+" Login Name:"+userInfo.getLoginName());
						htUsersAdd.put(personal.getCodPersonal(), "1");
						rUsuario=new ISincronizacionUsuariosResult.ListaUsuarios. Usuario();
						rUsuario.setIdUsuario(new Long(userInfo.getUserId()));
						rUsuario.setNombre(userInfo.getName());
						rUsuario.setLoginName(userInfo.getLoginName());
						rUsuario.setPassword(userInfo.getPassword());
						rUsuario.setNodoUsuarioOpe(lNodoUsuario);
						rUsuario.setNodoTablet(lNodoTablet);
						rUsuario.setFlgActiveDa(checkIsUserDA(userInfo.getUserId(),object.getConnection()));
						rUsuario.setEmail(getUserEmail(userInfo.getLoginName(), object.getConnection()));
						
						if(!arrLstParam.isEmpty())
						{
							pConfigUsuRet = (CenbdtConfigUsu)arrLstParam.get(0);
							
							if(!pConfigUsuRet.isNullAliasAdm())
							{
								rUsuario.setAliasAdm(pConfigUsuRet.getAliasAdm());
							}
							if(!pConfigUsuRet.isNullPwdExpirationDate())
							{
								rUsuario.setPwdExpirationDate(pConfigUsuRet.getPwdExpirationDate());
							}
						}
						Log.getInstance().info("1.5");
						rUsuario.setPasswordTablet(userInfo.getUpdateProgram());	

						Log.getInstance().info("1.6");
						String sqlQueryIni =
						"SELECT ROL, DES " +
						" FROM CENBDT_CONFIG_USU_ROL, CENBDT_TABLA " +
						" WHERE CENBDT_CONFIG_USU_ROL.USER_ID = ?" +
						" AND CENBDT_CONFIG_USU_ROL.ROL = CENBDT_TABLA.COD" +
						" AND CENBDT_TABLA.IDTAB = 'I22'" +
						" ORDER BY CENBDT_TABLA.ORDEN";
			
						PatternTemplateSQL  ptSQL0 = new PatternTemplateSQL( sqlQueryIni);
						ptSQL0.setArgumentString( 0, String.valueOf(userInfo.getUserId()) );
						
						// Cada usuario lleva su propia lista de roles
						roles = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario.ListaRolesUsuario();
						ps = object.getConnection().prepareStatement( ptSQL0.getCompleteForm() );						
						resultIni = ps.executeQuery( );
						while(resultIni.next())
						{
							datosRol = new ISincronizacionUsuariosResult.ListaUsuarios.Usuario. ListaRolesUsuario.DatosRol();
							datosRol.setRol(resultIni.getString(1));
							datosRol.setDes(resultIni.getString(2));
							roles.addDatosRol(datosRol);
						}
						resultIni.close();
						ps.close();
						rUsuario.setListaRolesUsuario(roles);
						
						
						if(!personal.isNullFlgSupervisor())
							rUsuario.setFlgSupervisor(personal.getFlgSupervisor());
						else
							rUsuario.setFlgSupervisor(false);
						
						if(!personal.isNullFlgJefeTrabResp())
							rUsuario.setFlgJefeTrabResp(personal.getFlgJefeTrabResp());
						else
							rUsuario.setFlgJefeTrabResp(false);
						
						rUsuario.setListaPerfiles(perfiles);
						
						Log.getInstance().info("A\u00f1adiendo usuario al XML:"+userInfo.getLoginName());
						rLista.addUsuario(rUsuario);
					}
				}
			}
		}
	}
}
