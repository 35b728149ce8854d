package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Parses a fixed-width reservation frame and stamps the reservation on every spare part of the
 * matching work order. The result is "0" on success, or "1" followed by an error message.
 */
public class CenManEmSapConfirmReservation
{
	private static final String _WO = "WorkOrderValidation";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	
	public String toString() 
    {
        return ObjectAnalyzer.toString( this, false, true ); 
    }
	
	/**
	 * Confirma la reserva de los repuestos de una orden de trabajo
	 * @param strInData trama recibida
	 * @return ArrayList con "0" si todo fue bien o "1" seguido del mensaje de error
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList interfaseConfirmReservation(String strInData) throws CenBusinessRuleException
	{
		//Creamos el array a retornar
		ArrayList arrLstRetorno = new ArrayList();
		//Cogemos la conexión
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmISapValidateMaterial().getClass().getName());
		CenmanEmOrdenTrabajo pOT = null;
		CenmanEmOtPrRepuestos pRep = null;
		List vListOt = null;
		List vListOtPrRep = null;
		// Taken once, so every updated spare part gets the same update date.
		Date dFecAct=new java.sql.Date(System.currentTimeMillis());
		//Variable para controlar errores
		String strError = "";
		
		//Comprobamos el tamaño de la entrada
		if(strInData.length() > 1024)
		{
			log.info("Tamaño entrada="+strInData.length()+" Esperado=1052");
			// launchException always throws.
			launchException(BAD_SIZE_INP_DAT);
		}
		
		//Guardamos la trama recibida
		log.info("Trama entrada:"+strInData);
		//Tipo
		String strTipo = strInData.substring(0,2).trim();
		log.info("Tipo:" + strTipo);
		//Num OT
		String strNumOT = strInData.substring(2,17).trim();
		log.info("Num Ot:" + strNumOT);
		//Num Reserva
		String strNumReserva = strInData.substring(17,27).trim();
		log.info("Num Reserva:" + strNumReserva);
		//Tipo Reserva
		String strTipoReserva = strInData.substring(27,28).trim();
		log.info("Tipo Reserva:" + strTipoReserva);
		//Texto
		String strTexto = strInData.substring(28,strInData.length()).trim();		
		log.info("Texto recibido: " + strTexto);
		try
		{
			// With auto-commit off, all spare-part updates become visible together at the commit
			// below.
			conn.setAutoCommit(false);
			//Okey
			if(strTipo.equals(_OK))
			{		
				//El numero de OT va sin comillas en la consulta, solo se admiten digitos
				if(!strNumOT.matches("\\d+"))
					throw new SQLException("Invalid work order number: " + strNumOT);
				vListOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + strNumOT, null);
				// An unknown work order, or one with no spare parts, still returns "0".
				if(!vListOt.isEmpty())
				{
					// Only the first work order with this number is used.
					pOT = (CenmanEmOrdenTrabajo)vListOt.get(0);
					vListOtPrRep = CenmanEmOtPrRepuestos.search(conn, "ID_OT = " + pOT.getIdOt(), null);
					if(!vListOtPrRep.isEmpty())
					{
						long lTam = vListOtPrRep.size();
						for(int i = 0; i < lTam; i++)
						{
							pRep = (CenmanEmOtPrRepuestos)vListOtPrRep.get(i);
							pRep.setNumReserva(strNumReserva);
							// The one-character reservation type is stored as the spare part's
							// state code.
							pRep.setCodEstado(strTipoReserva);
							pRep.setUpdateDateExtended(dFecAct);
							pRep.setUpdateProgram(_UPDATE_PROGRAM);
							pRep.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
							pRep.update(conn);
						}
					}
				}
				// "0" is added only for type OK. For any other type nothing is updated and the
				// finally block returns "1" with an empty message.
				arrLstRetorno.add("0");
			}
			//Devolvemos la confirmación de la reserva
			conn.commit();
		}
		catch(GcgcCorruptedRegisterException ex)
		{
			//Registro corrupto al guardar el material
			rollback(conn);
			strError = getErrorMessage();
		}
		catch(SQLException ex)
		{
			//Error de acceso a BBDD al guardar el material
			rollback(conn);
			arrLstRetorno.clear();
			strError = getErrorMessage();
		}
		finally
		{	
			//En caso de error el array va con 1
			if(arrLstRetorno.isEmpty())
				arrLstRetorno.add("1"+strError);	
			//Liberamos la conexion
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmISapValidateMaterial().getClass().getName(), conn);
			try {
				if(conn!=null) if(!conn.isClosed()) conn.close();
			}
			catch(SQLException ex) 
			{treatSQLException(ex);
			}
			
		}
		//Devolvemos el result
		return arrLstRetorno;
	}
	
	/**
	 * Handling SQLExceptions: builds the business exception, which is not rethrown.
	 * @param ex Exception thrown.
	 * @throws CenBusinessRuleException
	 */
	private static void treatSQLException(Exception ex) throws CenBusinessRuleException
	{
		//Buscamos el Bundle que contiene los mensajes de estado
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		//Variables a pasar como parametro al mensaje
		String strKEY = _SAVING_ERROR;
		// The bundle message takes the work-order validation key as its argument.
		Object[] objARGS = { _WO };
		String strMESSAGE = String_helper.format(bundle.getString(strKEY),_INPUT, objARGS);
	
		Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSS_CODE,strKEY,strMESSAGE);
	}
	
	/**
	 * Deshace los cambios pendientes en la conexion.
	 * @param conn conexion en curso.
	 */
	private static void rollback(Connection conn)
	{
		try {
			conn.rollback();
		}
		catch(SQLException ex)
		{
			log.info("Rollback fallido: " + ex.getMessage());
		}
	}
	
	/**
	 * Lanza una excepcion.
	 * @param strKey String con el tipo de error.
	 * @throws CenBusinessRuleException Excepción con el mensaje de error.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException
	{
		//Buscamos el Bundle que contiene los mensajes de estado
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		//Obtenemos errorDescription
        String strMESSAGE = String_helper.format(bundle.getString(strKey),_INPUT);
        CenBusinessRuleException bex = new CenBusinessRuleException(_ERROR_BUSS_CODE,
                                                                            strKey,
                                                                            strMESSAGE);
        //Lanzamos la excepcion
        throw bex;
	}
	/**
	 * Recupera el error guardar el material en el SAP
	 * @return mensaje de error
	 */
	private static String getErrorMessage()
	{
		//Buscamos el Bundle que contiene los mensajes de estado
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		//Variables a pasar como parametro al mensaje
		String strKEY = _SAVING_ERROR;
		Object[] objARGS = { _WO };
		String strMESSAGE = String_helper.format(bundle.getString(strKEY),_INPUT, objARGS);
		return strMESSAGE;
	}
	
	
	//Instancia de log
	private static final Log log = Log.getInstance();	
	//Profile
	private static final String _DB_PROFILE = "dbcenman";	
	//Propiedad de Error de tamaño de trama
	private static final String BAD_SIZE_INP_DAT = "ErrorSizeInputData";
	//Constante del error de negocio
	private static final int _ERROR_BUSS_CODE = -100;
	//Constante que indica que el parametro que da fallo en la internacionalización es la entrada
	private static final int _INPUT = 0;
	 //Update Program
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.man.maint_exec.domain.CenManEmSapConfirmReservation";
	//OK
	private static final String _OK = "OK";	

}
