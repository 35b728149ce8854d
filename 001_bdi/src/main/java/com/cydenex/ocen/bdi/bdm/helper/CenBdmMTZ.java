package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves which time zone id applies to a measure operation, according to the configured mode.
 * Each instance keeps its own per-code cache of measure zones, read through the given connection.
 */
public class CenBdmMTZ
{
	private Connection conn =  null;
	
	/**
	 * Maps measure code to zone id. Entries are never evicted and -1 is cached as well, so this
	 * instance does not look up again a measure with no zone or one whose read failed.
	 */
	private Map<Long,Long> mapMedidasZona = new HashMap<Long,Long>(); 
	
	/**
	 * 
	 * CONSTANTES QUE INDICAN EL MODO DE OPERACION DEL SISTEMA 
	 *
	 */
	public final static class MODE {
		public final static int DISABLED = 0;			//Opción desactivada. No se utiliza el soporte de zonas horarias. 
		public final static int COMPLEX = 1; 			//Modo complejo. El origen de la zona horaria utilizada se configura en función del "flujo". 
		public final static int USER_ZONE = 2; 			//La zona horario a utilizar es la zona horaria del usuario que realiza la acción. 
		public final static int MEASURE_ZONE = 3;		//La zona horaria a utilizar es la definida en cada medida. 
	}
	/*
	 * 
	 * CONSTANTES DE PARAMETRIZACION DE CONFIGURACION  
	 *
	 */
	public final static class CTE {
		/**
		 * Parameter name passed to getMode(String) and to the getZone(String, ...) overloads.
		 */
		public final static String  MEA_IMPORT = "BDM_MTZMode_MeaImport"; 
	}
	
	/**
	 * 
	 * @param conn Conexión utilizada para leer las medidas.
	 */
	public CenBdmMTZ( Connection conn )
	{
		this.conn = conn;
	}
	
	/**
	 * 
	 * Obtiene el modo del Helper para la opciñon de soporte de la configuración de zonas horarias, definida para todas las medidas. 
	 * @return int con el modo. 
	 */
	public static int getMode()
	{
		int iMode = (int) CenBdiShared.getBdiActivarMtzMedidas(); 
		return iMode; 
	}
	
	/**
	 * 
	 * Obtiene el modo del soporte de zonas horarias de una configuración definida para un use u operación definida específicamente.
	 * @param cte Nombre de la parametrización: {@link CenBdmMTZ.CTE}. 
	 * @return int con el modo; si no puede obtenerse, el modo definido para todas las medidas.
	 */
	public static int getMode(String cte ) 
	{
		int iMode = 0;
		try 
		{
			// Any failure to read or parse the parameter, including a non-numeric value, falls
			// back to the global mode.
			iMode = Integer.parseInt(CenBdiShared.getCteValueWithOutException(cte)); 			
		} 
		catch (Exception e) 
		{
			iMode = getMode();
		}
		return iMode; 
	}
	
	/**
	 * 
	 * Verifica si el soporte de la configuración de zonas horarias está activo. 
	 * @return true, si está activo. 
	 */
	public static boolean isEnabled()
	{
		int iMode = getMode(); 
		// Both switches must agree: the general flag must be exactly 1 and the measure mode must
		// be above DISABLED.
		return  (CenBdiShared.getBdiActivarMtz() == 1  && iMode > MODE.DISABLED);
	}
	
	/**
	 * 
	 * Verifica si el modo complejo del soporte de la configuración de zonas horarias está activo. 
	 * @return ture, si está activo. 
	 */
	public static boolean isComplexMode()
	{
		int iMode = getMode(); 
		return iMode == MODE.COMPLEX;
	}
	/**
	 * 
	 * Verifica si el modo indicado es el modo complejo del soporte de la configuración de zonas horarias. 
	 * @param iMode Modo específico a validar. 
	 * @return ture, si está activo. 
	 */
	public static boolean isComplexMode(int iMode)
	{
		return iMode == MODE.COMPLEX;
	}
	
	/**
	 * 
	 * Verifica si el modo simple está activo. 
	 * @return true, si está activo. 
	 */
	public static boolean isSimpleMode()
	{
		int iMode = getMode(); 
		
		// True for USER_ZONE, MEASURE_ZONE and any higher value.
		return iMode > MODE.COMPLEX;
	}
	
	/**
	 * 
	 * Verifica si el modo simple está activo para un modo específico. 
	 * @param iMode Modo específico a validar. 
	 * @return true, si está activo. 
	 */
	public static boolean isSimpleMode(int iMode)
	{		
		return iMode > MODE.COMPLEX;
	}
	
	
	/**
	 * 
	 * Obtiene un identificador de zona horaria en función del modo de operación y otros parámetros necesarios para la configuración 
	 * @param lCustomMode Modo a utilizar en lugar del definido para todas las medidas. Puede ser null. 
	 * @param lRecordUserId  ID del user para hacer coincidir con la zona horaria. 
	 * @param pCenbdmMedidas Bean con la información de la medida para utilizar su zona horaria asociada si aplica.
	 * @return Identificador de la zona horaria, -1 si se produce un error.
	 */
	public static long getZone(Long lCustomMode, long lRecordUserId, CenbdmMedidas pCenbdmMedidas )
	{
		int iMode = 0; 
		long lIdTimeZone = -1;
		try 
		{
			// A custom mode is used only when neither it nor the global mode is COMPLEX; otherwise
			// the global mode is used. Custom 3 with global 2 gives 3, but custom 3 with global 1
			// gives 1.
			if( lCustomMode == null ||  isComplexMode(lCustomMode.intValue())|| isComplexMode() )
			{
				iMode = getMode();
			}
			else
			{
				iMode = lCustomMode.intValue();
			}
			// A user id of -1 means there is no user, so USER_ZONE and COMPLEX fall back to the
			// reference zone instead of a user lookup.
			if( ( iMode == MODE.USER_ZONE || iMode == MODE.COMPLEX ) && lRecordUserId != -1 )
			{
				lIdTimeZone = CenBdiTimeZoneHelper.getInstance().getIdTimeZoneToIdUser(lRecordUserId);
			}
			else if( iMode == MODE.MEASURE_ZONE &&  pCenbdmMedidas != null )
			{
				lIdTimeZone = pCenbdmMedidas.getIdZonaHoraria(); 
			}
			else
			{
				lIdTimeZone = CenBdiShared.getBdiIdZonaHorariaRef(); 
			}
		} 
		catch (Exception e) 
		{
			// Errors are logged and -1 is returned, so callers must treat -1 as an unresolved
			// zone.
			Log.getInstance().error(Exception_helper.getStackTrace(e)); 
		}
		return lIdTimeZone; 
	}
	
	/**
	 * 
	 * Obtiene un identificador de zona horaria en función del modo de operación y otros parámetros necesarios para la configuración 
	 * @param lCustomMode Modo a utilizar en lugar del definido para todas las medidas. Puede ser null.  
	 * @param lRecordUserId  ID del user para hacer coincidir con la zona horaria. 
	 * @param lMeasureCode Código de la medida para utilizar en lugar del bean. 
	 * @return Identificador de la zona horaria, -1 si se produce un error.
	 */
	public long getZone(Long lCustomMode, long lRecordUserId, long lMeasureCode )
	{
		int iMode = 0; 
		long lIdTimeZone = -1;
		try 
		{
			if( lCustomMode == null || isComplexMode(lCustomMode.intValue()) || isComplexMode() )
			{
				iMode = getMode();
			}
			else
			{
				iMode = lCustomMode.intValue();
			}
			// Unlike the bean overload, the user id is not checked for -1 here, so the lookup runs
			// with whatever id is passed.
			if( iMode == MODE.USER_ZONE || iMode == MODE.COMPLEX  )
			{
				lIdTimeZone = CenBdiTimeZoneHelper.getInstance().getIdTimeZoneToIdUser(lRecordUserId);
			}
			else if( iMode == MODE.MEASURE_ZONE )
			{
				 // Goes through the cache, so the database is read at most once per code for this
				 // instance.
				 lIdTimeZone = getMeasureZone( new Long(lMeasureCode) ); 
			}
			else
			{
				lIdTimeZone = CenBdiShared.getBdiIdZonaHorariaRef(); 
			}
		} 
		catch (Exception e) 
		{
			Log.getInstance().error(Exception_helper.getStackTrace(e)); 
		}
		return lIdTimeZone; 
	}
	/**
	 * 
	 * Obtiene un identificador de zona horaria en función del modo de operación y otros parámetros necesarios para la configuración 
	 * @param szCte Nombre de la parametrización de configuración del uso del soporte de la configuración de zonas horarias. 
	 * @param lRecordUserId  ID del user para hacer coincidir con la zona horaria. 
	 * @param pCenbdmMedidas Bean con la información de la medida para utilizar su zona horaria asociada si aplica. 
	 * @return Identificador de la zona horaria.
	 */
	public static long getZone(String szCte ,  long lRecordUserId, CenbdmMedidas pCenbdmMedidas )
	{
		// getMode(szCte) never throws: an unset or invalid parameter resolves to the global mode
		// before the override rules are applied.
		return getZone( new Long(getMode(szCte)), lRecordUserId, pCenbdmMedidas); 
	}
	 /**
	  * 
	  * Obtiene un identificador de zona horaria en función del modo de operación y otros parámetros necesarios para la configuración 
	  * @param szCte Nombre de la parametrización de configuración del uso del soporte de la configuración de zonas horarias. 
	  * @param lRecordUserId ID del user para hacer coincidir con la zona horaria.
	  * @param lMeasureCode Código de la medida para utilizar en lugar del bean. 
	  * @return Identificador de la zona horaria.
	  */
	public long getZone(String szCte ,  long lRecordUserId, long lMeasureCode )
	{
		return getZone( new Long(getMode(szCte)), lRecordUserId, lMeasureCode); 
	}
	/**
	 * 
	 * Obtiene la zona horaria de una medida, guardándola en caché por código. 
	 * @param lMeasureCode Código de la medida. 
	 * @return Identificador de la zona horaria, -1 si no tiene o no se puede leer. 
	 */
	private long getMeasureZone(Long lMeasureCode )
	{
		Long lMeasureZone = null; 
		
		lMeasureZone = (Long)mapMedidasZona.get( lMeasureCode );
		if( lMeasureZone == null  )
		{
			try {
				CenbdmMedidas pCenbdmMedidas= CenbdmMedidas.read(conn, lMeasureCode);
				// A null zone column is stored as -1, the same marker used for read errors.
				if ( pCenbdmMedidas.isNullIdZonaHoraria())
				{
					lMeasureZone =  new Long(-1); 
				}
				else
				{
					lMeasureZone = pCenbdmMedidas.getIdZonaHoraria(); 
				}
			} catch (SQLException e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e)); 
				lMeasureZone =  new Long(-1);
			}
			mapMedidasZona.put( lMeasureCode, lMeasureZone );
		}
		return lMeasureZone;
	}
}
