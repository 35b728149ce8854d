package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.util.ArrayList;

public class CenManEmOtCloseUpdateService extends CenManStandardService {

	private static final String ID_OT              	  = "ID_OT = ";
	private static final String CIERRE_OT             = "Llamando al cierre de ot para enviar documentos.";
	/**
	 * Opens no quote and closes the one left open by COD_PARAMETRO, so the two must be used
	 * together; for example, COD_PARAMETRO + "X" + this + 1 gives "cod_parametro = 'X' and
	 * id_secuencial_empresa = 1".
	 */
	private static final String ID_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa = ";
	private static final String COD_PARAMETRO         = "cod_parametro = '";
	private static final String COD_PARAMETRO2        = "cod_parametro='";
	private static final String ID_OT2          	  = "id_ot=";
	private static final String ID_ACCION_MNT         = "id_accion_mto=";
	private static final String CIERRE_OTS            = "CIERRE OTS GetMeasurementValue --";   
	private static final String COD_TIPO_ENTIDAD      = "COD_TIPO_ENTIDAD = '";
	private static final String XLSX                  = ".xlsx";
	
	
	private static final Log LOG = Log.getInstance();
	private static final String _ERR_INT_MAN012S = "ErrorInterfaseCCCMAN012S";
	/**
	 * Static, so this list and the flag below are shared by every instance and every call, not
	 * kept per request.
	 */
	private static ArrayList arrNoCerrSol = new ArrayList();
	private static boolean booNoClOtStPtcc = false;
	
    private static final String _DB_PROFILE_BDI             = "dbcenbdi";
	private static final String _ERROR_METHOD               = "ErrorWhileExecutingMethod";
	private static final String _CEN_COST_COL               = "COD_CENTRO_GEST";
	private static final String _INC_STAT_CL                = "C";
	private static final long _ID_SEC_EMP                   = 1;
	private static final String _NO_EXT_PARAM               = "ErrorParametroNoEsta";
	private static final String _CAN_NO_FND_ENT				= "CantFindEntity";
	private static final String _SPECIAL_CONDITION			= "ErrorSpecialCon";
	private static final String _INTERFAZ_ERROR				= "ErrorCallingOpeWoClose";
	
	/** Número de columnas en la matriz (array) de salida (arrDatosSQL[]) */
	private static final int _ARRAY_SIZE = 10;	

	/** Nombre del campo ID_OT */
	private static final String _ID_OT  = "ID_OT"; 
	
	/** Error "No se ha introducido código centro costes en el equipo" */
	private static final String _CST_CEN_NO_EXT = "ErrorFaltaCostCenter";
	                                           
	/** Nombre del campo NUM_OT */
	private static final String _NUM_OT = "NUM_OT";
	
	private static final String _ID_SEC_ELEMENTOS = "ID_SEC_ELEMENTOS";
	
	/** Nombre del campo COD_ESTADO */
	private static final String _COD_ESTADO = "COD_ESTADO";
	
	private static final String _RONDA = "Ronda";
	
	private static final String _MEDIDA = "Medida";
	
	private static final String _VALOR = "Valor";
			
	private static final String _UNIDAD = "Unidad"; 
	
	private static final String _ALRM_INCUMP = "AlarmaIncumplida";
	
	private static final String _COMENTARIOS = "Comentarios";				

	/** Cadena que solicita las OTs desde el numOT */
	private static final String _NUM_OT_EQ = "NUM_OT = ";
	
	private static final String _TIPO_DOC_OT= "AOT";

	private static final String _COD_DOCUM_INF_TEC = "INF_TEC_";

	private static final String _COD_DOCUM_INF_MED = "INF_MED_";
	
	private static final String _COD_DOCUM_INF_OT = "INF_OT_";
	
	/** Cadena especial de recuperación de las planta */
	private static final String _ID_PLANTA_EQ = " AND ID_PLANTA = ";
	
	/**
	 * Método principal que ejecuta el proceso de negocio
	 * @param object el objeto generado con los parametros de entrada/salida
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness( ExecuteObject object
	                              ) throws CenBusinessRuleException {
		// Failures leave this method in one of three ways, depending on their type.
		try{
			executeBusinessImpl(object);
		}
		catch(CenBusinessRuleException cexc) {
			// Caught first and rethrown as is, so it keeps its own code and message and is not
			// wrapped again.
			throw cexc;
		} catch(BusinessRuleException ex) {
		    // Other business rule exceptions go to launchException with code -100 and a null third
		    // argument.
		    launchException(ex, -100, null);			
		} catch(Exception exc) {	  
			// Any other exception is logged and then converted with code -100 and the key
			// ErrorWhileExecutingMethod. The bundle message for that key is formatted with the
			// argument 0.
			Log.getInstance().error(exc.toString());
			String strKEY = _ERROR_METHOD;
	    	String strMessage = String_helper.format(object.getBundleValue(strKEY),
					                                 Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, 
																     -100,
																	 strKEY, 
																	 strMessage);
		}
	}
	 
}
