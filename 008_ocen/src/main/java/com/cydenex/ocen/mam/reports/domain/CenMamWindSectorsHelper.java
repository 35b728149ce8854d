package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.util.List;
import java.util.Vector;

/*
	 Parametros de sectores de viento.
*/

/**
 * Clase Helper que contiene los m?todos y la informacion necesarios para hallar el sector del viento.
 */
public final  class CenMamWindSectorsHelper {
	
	/*
		 Constantes.
	*/
		/** Constante para el caso en que no se encuentra un sector del viento */
		public static final int _DIR_UNDEF				= -1;
		/** Constante para el caso de viento en calma */
		public static final int _DIR_CALMA				=  0;
		/** Constante para el caso de viento variable, 8 sectores */
		public static final int _DIR_VAR8					=  9;
		/** Constante para el caso de viento variable, 16 sectores */
		public static final int _DIR_VAR16				= 17;
	
		/**<B>Sectores de 8 Direcciones de Viento</B> */
		/** Constante que indica el sector del viento al norte, para 8 sectores */
		public static final int _DIR8_N						=  1;
		/** Constante que indica el sector del viento al noreste, para 8 sectores */
		public static final int _DIR8_NE						=  2;
		/** Constante que indica el sector del viento al este, para 8 sectores */
		public static final int _DIR8_E						=  3;
		/** Constante que indica el sector del viento al sureste, para 8 sectores */
		public static final int _DIR8_SE						=  4;
		/** Constante que indica el sector del viento al sur, para 8 sectores */
		public static final int _DIR8_S						=  5;
		/** Constante que indica el sector del viento al sudoeste, para 8 sectores */
		public static final int _DIR8_SW						=  6;
		/** Constante que indica el sector del viento al oeste, para 8 sectores */
		public static final int _DIR8_W						=  7;
		/** Constante que indica el sector del viento al noroeste, para 8 sectores */
		public static final int _DIR8_NW						=  8;
	
		/**<B>Sectores de 16 Direcciones de Viento</B> */
		/** Constante que indica el sector del viento al norte, para 16 sectores */
		public static final double _DIR16_N				=   1;
		/** Constante que indica el sector del viento al noreste-norte, para 16 sectores */
		public static final double _DIR16_NNE			=   2;
		/** Constante que indica el sector del viento al noreste, para 16 sectores */
		public static final double _DIR16_NE				=   3;
		/** Constante que indica el sector del viento al este-noreste, para 16 sectores */
		public static final double _DIR16_ENE			=   4;
		/** Constante que indica el sector del viento al este, para 16 sectores */
		public static final double _DIR16_E				=   5;
		/** Constante que indica el sector del viento al este-sudeste, para 16 sectores */
		public static final double _DIR16_ESE			=   6;
		/** Constante que indica el sector del viento al sureste, para 16 sectores */
		public static final double _DIR16_SE				=   7;
		/** Constante que indica el sector del viento al sudeste-sur, para 16 sectores */
		public static final double _DIR16_SSE			=   8;
		/** Constante que indica el sector del viento al sur, para 16 sectores */
		public static final double _DIR16_S				=   9;
		/** Constante que indica el sector del viento al sudoeste-sur, para 16 sectores */
		public static final double _DIR16_SSW			=  10;
		/** Constante que indica el sector del viento al sudoeste, para 16 sectores */
		public static final double _DIR16_SW			=  11;
		/** Constante que indica el sector del viento al oeste-sudoeste, para 16 sectores */
		public static final double _DIR16_WSW			=  12;
		/** Constante que indica el sector del viento al oeste, para 16 sectores */
		public static final double _DIR16_W				=  13;
		/** Constante que indica el sector del viento al noroeste-oueste, para 16 sectores */
		public static final double _DIR16_WNW			=  14;
		/** Constante que indica el sector del viento al noroeste, para 16 sectores */
		public static final double _DIR16_NW			=  15;
		/** Constante que indica el sector del viento al noroeste-norte, para 16 sectores */
		public static final double _DIR16_NNW			=  16;
		/** Constante para el caso de viento variable, 16 sectores */
		public static final double _DIR16_VAR			=  17;
		
		/**<B>Tipos de sectores de direcciones de viento, dos opciones posibles.</B> */
		/** Constante que indica el tipo de sector para 8 sectores */
		public static final int _8SECTORS = 0;
		/** Constante que indica el tipo de sector para 16 sectores */
		public static final int _16SECTORS = 1;
	
		/** Constante que indica el numero maximo de sectores tomado en cuenta para 8 sectores */
		public static final int _MAX_SECTORS8 = _DIR_VAR8;

		/** Constante que indica el numero maximo de sectores tomado en cuenta para 16 sectores */
		public static final int _MAX_SECTORS16 = _DIR_VAR16;

	/**
	 * Representacion en cadena de la instancia del objeto
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * M?todo get para obtener una instancia de esta clase. Garantiza que es unica.
	 * @return una instancia de esta clase
	 * @throws CenBusinessRuleException si no puede obtener la instancia
	 */
	public static CenMamWindSectorsHelper getInstance()
	throws CenBusinessRuleException
	{
		// Every lookup depends on state filled only by the constructor. Until getInstance has run,
		// the sector and priority lists are empty, the calm threshold is 0 and both direction
		// codes are 0. The constructor must run only once, because the fill methods add to the
		// shared static lists every time.
		if( _instance == null )
			_instance = new CenMamWindSectorsHelper();
		return _instance;
	}

	/**
	 * M?todo que halla el sector dados los datos de direccion y velocidad y tipo de sector
	 * @param intSectorType, puede tomar los valores _8SECTORS o _16SECTORS
	 * @param dSpeed, la velocidad del viento
	 * @param dDirection, la direccion del viento especificado en el par?metro intSectorType
	 * @return int con el resultado del sector seg?n la direccion proporcionada
	 */
	public static int findSector(int intSectorType, double dSpeed, double dDirection) {
		// Codes returned are -1 undefined, 0 calm, 1..8 or 1..16 compass sectors, and 9 or 17
		// variable. A negative speed gives -1. A speed under the calm threshold gives 0 whatever
		// the direction. Only after these checks does the direction count. An unknown sector type
		// also gives -1.
		int intResult = _RES_UNDEFINED;		
		if (dSpeed < 0)
			intResult = _DIR_UNDEF;
		else if (dSpeed < _calm_THRESHOLD)
			intResult = _DIR_CALMA;
		// _RES_UNDEFINED means no decision yet. It is turned into -1 below and is never returned.
		if (intResult == _RES_UNDEFINED) {
			if (intSectorType == _8SECTORS)
				intResult = findSector8(dDirection);
			else if (intSectorType == _16SECTORS)
				intResult = findSector16(dDirection);
		}
		if (intResult == _RES_UNDEFINED)
			intResult = _DIR_UNDEF;
		return intResult;
	}
	
	/**
	 * M?todo que halla el sector dada la direccion del viento
	 * @param intSectorType, puede tomar los valores _8SECTORS o _16SECTORS
	 * @param dDirection, la direccion del viento especificado en el par?metro intSectorType
	 * @return int con el resultado del sector seg?n la direccion proporcionada
	 */
	public static int findSector(int intSectorType, double dDirection) {
		// The same lookup without speed, so calm comes only from the calm direction code.
		int intResult = _RES_UNDEFINED;
		
		if (intSectorType == _8SECTORS)
			intResult = findSector8(dDirection);
		else if (intSectorType == _16SECTORS)
			intResult = findSector16(dDirection);
		
		if (intResult == _RES_UNDEFINED)
			intResult = _DIR_UNDEF;
		return intResult;
	}

	/**
	 * M?todo que halla el sector correspondiente a 8 sectores para la
	 * direccion del viento
	 * @param dDirValue, la direccion del viento
	 * @return int con el resultado del sector seg?n la direccion proporcionada
	 */
	public static int findSector8(double dDirValue) {
		int intResultSec = 0;
		int intIndex = 0;
		boolean boFound = false;
		/*
			casos especiales:
			- si el viento es variable en la direccion
			- si el viento esta en calma
		*/
		if ((int)dDirValue == _variable_DIR) {
			intResultSec = _DIR_VAR8;
			boFound = true;
		}
		else if (Double.compare(dDirValue, (double)_calm_DIR) == 0)/* si la direccion viene sin raya en el hystorian */{
			intResultSec = _DIR_CALMA;
			boFound = true;
		}
		// Only directions that are not special codes are held to 0..360 inclusive, so a special
		// code may lie outside that range.
		if (!boFound && (dDirValue < 0 || dDirValue > 360)) {
			intResultSec = _DIR_UNDEF;
			boFound = true;
		}
		// Boundaries are exclusive upper limits in ascending order. The first boundary above the
		// direction gives the 1-based sector. With 8 sectors, 30 is not below 22.5 but is below
		// 67.5, so it gives sector 2 (NE). Exactly 22.5 also gives 2.
		while (intIndex < _vSectors8.size() && !boFound) {
			 double dAux = ((Double)_vSectors8.get(intIndex)).doubleValue();
			 if (dDirValue < dAux) {
			 	intResultSec = intIndex + 1;
			 	boFound = true;
			 }
			else intIndex++;
		}
		/* Si no hemos encontrado sector, el sector es el 1 */
		if (!boFound)
			intResultSec = _DIR8_N;
		// Directions from 337.5 up to 360 pass the last boundary and wrap to sector 1. While the
		// lists are empty, every in-range direction ends here.
		return intResultSec;
	}

	/**
	 * M?todo que halla el sector correspondiente a 16 sectores para la
	 * direccion del viento
	 * @param dDirValue, la direccion del viento
	 * @return int con el resultado del sector seg?n la direccion proporcionada
	 */
	public static int findSector16(double dDirValue) {
		int intResultSec = 0;
		int intIndex = 0;
		boolean boFound = false;
		/*
			casos especiales:
			- si el viento es variable en la direccion
			- si el viento esta en calma
		*/
		if ((int)dDirValue == _variable_DIR) {
			intResultSec = _DIR_VAR16;
			boFound = true;
		}
		else if (Double.compare(dDirValue, (double)_calm_DIR) == 0)/* si la direccion viene sin raya en el hystorian */{
			intResultSec = _DIR_CALMA;
			boFound = true;
		}
		if (!boFound && (dDirValue < 0 || dDirValue > 360)) {
			intResultSec = _DIR_UNDEF;
			boFound = true;
		}
	
		// 16 sectors, each 22.5 degrees wide. 100 is below 101.25 but not below 78.75, so it gives
		// sector 5 (E). Directions from 348.75 to 360 wrap to 1.
		while (intIndex < _vSectors16.size() && !boFound) {
			 double dAux = ((Double)_vSectors16.get(intIndex)).doubleValue();
			 if (dDirValue < dAux) {
			 	intResultSec = intIndex + 1;
			 	boFound = true;
			 }
			else intIndex++;
		}
		/* Si no hemos encontrado sector, el sector es el 1 */
		if (!boFound)
			intResultSec = _DIR8_N;
		// _DIR8_N is 1, the same value as _DIR16_N.
		return intResultSec;
	}

	/**
	 * M?todo que compara el sector calculado segun los datos proporcionados y el sector objetivo.
	 * @param intSectorType, puede tomar los valores _8SECTORS o _16SECTORS
	 * @param dSpeedValue, la velocidad del viento
	 * @param dDirValue, la direccion del viento especificado en el par?metro intSectorType
	 * @param intTarget, el sector objetivo con el que se comprar? el sector calculado.
	 * @return boolean, true si el sector calculado y el obtenido son iguales, false en otro caso.
	 */
	public static  boolean matchSector(int intSectorType, double dSpeedValue, double dDirValue, int intTarget) {
		boolean boResult = false;
		// Uses the speed-aware lookup, so targets 0 (calm) and -1 (undefined) can match too.
		int intSector = findSector(intSectorType, dSpeedValue, dDirValue);
		if (intSector == intTarget)
			boResult = true;
		return boResult;
	}
	
	/**
	 * M?todo que halla el m?ximo sector permitido para el tipo de sector especificado
	 * @param intSectorType puede tomar los valores _8SECTORS o _16SECTORS
	 * @return int, si el tipo de sector es desconocido, retorna 0
	 */
	public static int getMaxSector(int intSectorType)
	{
		// Counts boundaries, 8 or 16. That is one less than _MAX_SECTORS8 or _MAX_SECTORS16, which
		// include the variable code. Before getInstance this is 0.
		int intResult = 0;
		if (intSectorType == _8SECTORS)
			intResult = _vSectors8.size();
		else if (intSectorType == _16SECTORS)
			intResult = _vSectors16.size();
		return intResult;		
	}
	
	/**
	 * Metodo que compara el sector que ha sido asignado con el sector maximo 
	 * @param intNewSector, sector que se analiza.
	 * @param intMaxSector, sector calculado hasta esa hora
	 * @param iNumSectors: indica con que tipo de sectores se va a trabajar, 16, 8, etc
	 * @return boResult TRUE si el sector elegido tiene prioridad, FALSE sino 
	 * */
	public static boolean hasGreaterPriority(int intNewSector, int intMaxSector, int iNumSectors)
	{
		// The lower priority number wins, and ties give false. Sector numbers index the priority
		// list from 1, so getInstance must have filled it. 8-sector numbers go through the same
		// 16-sector priority list.
		Integer intNewPriority = null;
		Integer intMaxPriority = null;
		boolean booReturn = false;
		int intSectors = 0;
		
		/* asignamos el numero de sectores maximo segun iNumSectors */
		if (iNumSectors == 0)
			intSectors = _MAX_SECTORS8;
		else
			intSectors = _MAX_SECTORS16;
		
		// iNumSectors 0 limits sectors to 9, and any other value limits them to 17; both limits
		// include the variable code. An invalid new sector wins only over a current sector above
		// the limit. Any valid new sector beats a current sector below 1.
		if (intNewSector < 1 && intMaxSector > intSectors) {
			booReturn = true;
		}
		else if (intNewSector < 1 || intNewSector > intSectors)
			booReturn = false;
		else if (intMaxSector < 1) {
			booReturn = true;
		}
		else {
			intNewPriority = (Integer)_vecPriority.get(intNewSector-1);
			intMaxPriority = (Integer)_vecPriority.get(intMaxSector-1);
			if (intNewPriority.intValue() < intMaxPriority.intValue() )
				booReturn = true;
		}
		return booReturn;
	}
	
	/**
	 * M?todo get para devolver desde la fuera de la clase, el valor de _DIR_UNDEF.
	 * 
	 * @return int value, el valor de _DIR_UNDEF
	 */
	public static int getDirUndef()
	{
		return _DIR_UNDEF;
	}
	
	/*
		Atributos.
	*/
	/** unica instancia de la clase */
	private static CenMamWindSectorsHelper _instance = null;
	
	/** vector para los valores de 8 sectores */
	private static List _vSectors8;
	  /** vector para los valores de 16 sectores */
	private static List _vSectors16;
	
	static
	{
		// These sizes are only initial capacities. The lists stay empty until the constructor
		// fills them.
		_vSectors8 = new Vector(_MAX_SECTORS8);
		_vSectors16 = new Vector(_MAX_SECTORS16);
	}

	/** variable para almacenar el valor de umbral para el valor de velocidad para considerar calma */
	private static double _calm_THRESHOLD = 0;
	/** variable para almacenar el valor de para el valor de direccion para indicar que el viento es variable */
	private static int _variable_DIR = 0;
	/** variable para almacenar el valor de para el valor de direccion para indicar que el viento esta calmo */
	private static int _calm_DIR = 0;

	/**
	 * Boundaries must stay ascending for the search. The 8-sector ones are 45 degrees apart from
	 * 22.5, so each sector is centred on its compass point; N covers 337.5 to 22.5. The 16-sector
	 * ones are 22.5 apart from 11.25.
	 */
	private static final double _8_N = 22.5;
	private static final double _8_NE = 67.5;
	private static final double _8_E = 112.5;
	private static final double _8_SE = 157.5;
	private static final double _8_S = 202.5;
	private static final double _8_SW = 247.5;
	private static final double _8_W = 292.5;
	private static final double _8_NW = 337.5;
	private static final double _16_N = 11.25;
	private static final double _16_NNE = 33.75;
	private static final double _16_NE = 56.25;
	private static final double _16_ENE = 78.75;
	private static final double _16_E = 101.25;
	private static final double _16_ESE = 123.75;
	private static final double _16_SE = 146.25;
	private static final double _16_SSE = 168.75;
	private static final double _16_S = 191.25;
	private static final double _16_SSW = 213.75;
	private static final double _16_SW = 236.25;
	private static final double _16_WSW = 258.75;
	private static final double _16_W = 281.25;
	private static final double _16_WNW = 303.75;
	private static final double _16_NW = 326.25;
	private static final double _16_NNW = 348.75;
	
	/**
	 * An internal marker kept apart from every public sector code.
	 */
	private static final int _RES_UNDEFINED = -666;/** <<<-- numeros magicos 0.o */
	
	private static final int _MAX_DIR = 360;/** <<<-- valores maximos de la direccion del viento */

	/*
		Vector con las prioridades de cada sector, en el mismo orden de sectores.
	*/

	/** prioridad para el sector N */
	private static final int _PRIO_DIR16_N = 1;
	/** prioridad para el sector NNE */
	private static final int _PRIO_DIR16_NNE = 2;
	/** prioridad para el sector NE */
	private static final int _PRIO_DIR16_NE = 3;
	/** prioridad para el sector ENE */
	private static final int _PRIO_DIR16_ENE = 4;
	/** prioridad para el sector E */
	private static final int _PRIO_DIR16_E = 5;
	/** prioridad para el sector ESE */
	private static final int _PRIO_DIR16_ESE = 6;
	/** prioridad para el sector SE */
	private static final int _PRIO_DIR16_SE = 7;
	/** prioridad para el sector SSE */
	private static final int _PRIO_DIR16_SSE = 8;
	/** prioridad para el sector S */
	private static final int _PRIO_DIR16_S = 9;
	/** prioridad para el sector SSW */
	private static final int _PRIO_DIR16_SSW = 10;
	/** prioridad para el sector SW */
	private static final int _PRIO_DIR16_SW = 11;
	/** prioridad para el sector WSW */
	private static final int _PRIO_DIR16_WSW = 12;
	/** prioridad para el sector W */
	private static final int _PRIO_DIR16_W = 13;
	/** prioridad para el sector WNW */
	private static final int _PRIO_DIR16_WNW = 15;
	/** prioridad para el sector NW */
	private static final int _PRIO_DIR16_NW = 15;
	/** prioridad para el sector NNW */
	private static final int _PRIO_DIR16_NNW = 16;
	/** prioridad para el sector VAR */
	private static final int _PRIO_DIR16_VAR = 17;

	/**
	 * Constructor.
	 *  Se incluye constantes con el valor maximo para la calma y el valor de la direccion del viento variable.
	 *	Tambien se cargan los vectores de prioridad y sectores, y se inicializan.
	 */
	private CenMamWindSectorsHelper() throws CenBusinessRuleException {
		// The threshold and both codes are read from CenMamShared each time an instance is built.
		_calm_THRESHOLD = CenMamShared.getUmbralCalma();
		// A value outside the int range falls back to 0 with a trace message instead of being
		// truncated by the cast.
		if ( (CenMamShared.getDirectionVariable() >= Integer.MIN_VALUE) && (CenMamShared.getDirectionVariable() <= Integer.MAX_VALUE)) {
			_variable_DIR = (int)CenMamShared.getDirectionVariable();
		} else { 
			Log.getInstance().trace("La constante de CenMamShared.getDirectionVariable() es mayor que un int, se pone por derfecto a 0.");
			_variable_DIR = 0;
		}
		
		if ( (CenMamShared.getDirectionCalma() >= Integer.MIN_VALUE) && (CenMamShared.getDirectionCalma() <= Integer.MAX_VALUE)) {
			_calm_DIR = (int)CenMamShared.getDirectionCalma();
		} else { 
			Log.getInstance().trace("La constante de CenMamShared.getDirectionCalma() es mayor que un int, se pone por derfecto a 0.");
			_calm_DIR = 0;
		}
		
		// These fill the static lists that every static lookup reads.
		fill_8_WindSectorsVector();
		
		fill_16_WindSectorsVector();
		
		fillPriority();
	}
	
	/**
	 * Rellena el vector de sectores para el caso de 8 sectores
	 */
	private static void fill_8_WindSectorsVector() {
		// Vector.add at an index needs the index to be at most the current size, so these inserts
		// must stay in ascending order on an empty list.
		_vSectors8.add(0, new Double(_8_N) );
		_vSectors8.add(1, new Double(_8_NE) );
		_vSectors8.add(2, new Double(_8_E) );
		_vSectors8.add(3, new Double(_8_SE) );
		_vSectors8.add(4, new Double(_8_S) );
		_vSectors8.add(5, new Double(_8_SW) );
		_vSectors8.add(6, new Double(_8_W) );
		_vSectors8.add(7, new Double(_8_NW) );
	}

	/**
	 * Rellena el vector de sectores para el caso de 16 sectores
	 */
	private static void fill_16_WindSectorsVector() {
		_vSectors16.add(0, new Double(_16_N) );
		_vSectors16.add(1, new Double(_16_NNE) );
		_vSectors16.add(2, new Double(_16_NE) );
		_vSectors16.add(3, new Double(_16_ENE) );
		_vSectors16.add(4, new Double(_16_E) );
		_vSectors16.add(5, new Double(_16_ESE) );
		_vSectors16.add(6, new Double(_16_SE) );
		_vSectors16.add(7, new Double(_16_SSE) );
		_vSectors16.add(8, new Double(_16_S) );
		_vSectors16.add(9, new Double(_16_SSW) );
		_vSectors16.add(10, new Double(_16_SW) );
		_vSectors16.add(11, new Double(_16_WSW) );
		_vSectors16.add(12, new Double(_16_W) );
		_vSectors16.add(13, new Double(_16_WNW) );
		_vSectors16.add(14, new Double(_16_NW) );
		_vSectors16.add(15, new Double(_16_NNW) );
	}
		
	/**
	 * Rellena el vector de prioridades para los 16 sectores de direccion de viento.
	 */
	private static void fillPriority() {
		// The double sector codes become zero-based indexes (code minus 1). Entry i holds the
		// priority of sector i+1, and entry 16 holds the variable sector 17.
		_vecPriority.add((new Double(_DIR16_N)).intValue()-1, new Integer(_PRIO_DIR16_N));
		_vecPriority.add((new Double(_DIR16_NNE)).intValue()-1, new Integer(_PRIO_DIR16_NNE));
		_vecPriority.add((new Double(_DIR16_NE)).intValue()-1, new Integer(_PRIO_DIR16_NE));
		_vecPriority.add((new Double(_DIR16_ENE)).intValue()-1, new Integer(_PRIO_DIR16_ENE));
		_vecPriority.add((new Double(_DIR16_E)).intValue()-1, new Integer(_PRIO_DIR16_E));
		_vecPriority.add((new Double(_DIR16_ESE)).intValue()-1, new Integer(_PRIO_DIR16_ESE));
		_vecPriority.add((new Double(_DIR16_SE)).intValue()-1, new Integer(_PRIO_DIR16_SE));
		_vecPriority.add((new Double(_DIR16_SSE)).intValue()-1, new Integer(_PRIO_DIR16_SSE));
		_vecPriority.add((new Double(_DIR16_S)).intValue()-1, new Integer(_PRIO_DIR16_S));
		_vecPriority.add((new Double(_DIR16_SSW)).intValue()-1, new Integer(_PRIO_DIR16_SSW));
		_vecPriority.add((new Double(_DIR16_SW)).intValue()-1, new Integer(_PRIO_DIR16_SW));
		_vecPriority.add((new Double(_DIR16_WSW)).intValue()-1, new Integer(_PRIO_DIR16_WSW));
		_vecPriority.add((new Double(_DIR16_W)).intValue()-1, new Integer(_PRIO_DIR16_W));
		_vecPriority.add((new Double(_DIR16_WNW)).intValue()-1, new Integer(_PRIO_DIR16_WNW));
		_vecPriority.add((new Double(_DIR16_NW)).intValue()-1, new Integer(_PRIO_DIR16_NW));
		_vecPriority.add((new Double(_DIR16_NNW)).intValue()-1, new Integer(_PRIO_DIR16_NNW));
		_vecPriority.add((new Double(_DIR16_VAR)).intValue()-1, new Integer(_PRIO_DIR16_VAR));
	}


	/** vector para la prioridad de sectores */
	private static List  _vecPriority = new Vector<Integer>(_MAX_SECTORS16);
}
