/*
 * Builds and runs one dynamic Oracle SQL query that lists a company's functional elements and
 * physical inventory assets for drawing trees, limited to the hierarchy under a chosen reference
 * node. searchElementsBasicDataVisual validates the filter object and builds a CONNECT BY subquery
 * for the reference node. It turns the inventory and functional status marks into a numeric search
 * type, then appends the WHERE fragments from obtainMainFilter and obtainCharactsFilter to the
 * column list that type selects. Numeric inputs pass through toNumberLiteral and text inputs
 * through SQLLanguageHelper.escapeQuote before concatenation. The query is capped by a row limit
 * read from a reference parameter and run through DynamicQueryObject, whose failures become
 * CenBusinessRuleException with localized messages.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holder of static methods only; every value a call builds is local to that call, so concurrent
 * calls share nothing but the constants.
 */
public class CenBdiSearchElementsInfoHelper {

	/** Constante que representa la bandera del estado dado de baja para inventarios. */
	private static final int _ASSET_FLAG_OFF = 1;
	
	/** Constante que representa la bandera del estado dado de alta para inventarios. */
	private static final int _ASSET_FLAG_ON = 2;
	
	/** Constante que representa la bandera del estado sin definir para inventarios. */
	private static final int _ASSET_FLAG_UNSET = 3;
	
	/** Constante que representa la bandera del estado dado de baja para elementos funcionales. */
	private static final int _FUNCTIONAL_FLAG_OFF = 0;
	
	/** Constante que representa la bandera del estado dado de alta para elementos funcinales. */
	private static final int _FUNCTIONAL_FLAG_ON = 3;
	
	/** Constante que representa la bandera del estado sin definir para elementos funcionales. */
	private static final int _FUNCTIONAL_FLAG_UNSET = 6;
	
	/** Constante que representa el tipo de búsqueda por pareja elemento - activo sin especificar ni activos ni elementos. */
	private static final int _PAIR_ONLY_SEARCH = 1;
	
	/** Constante que representa el tipo de búsqueda por pareja elemento - activo donde solo se muestrán activos. */
	private static final int _PAIR_PHYS_ASSETS_SEARCH = 3;
	
	/** Constante que representa el tipo de búsqueda por pareja elemento - activo donde solo se muestrán elementos. */
	private static final int _PAIR_FUNCTIONAL_SEARCH = 7;
	
	/** Constante que representa el tipo de búsqueda dónde se muestran activos levantados sueltos. */
	private static final int _RISEN_PHYS_ASSETS_SEARCH = 8;
	
	/** Constante que representa el tipo de búsqueda dónde se muestran elementos libres. */
	private static final int _AVAIL_FUNCTIONAL_SEARCH = 6;
	
	/** Constante que representa el tipo de búsqueda dónde se muestran el arbol completo sin series. */
	private static final int _ALL_UNSET_SEARCH = 9;
	
	/** Constante que representa el tipo de referencia cuando nodo de referencia es empresa. */
	protected static final int _COMPANY_REF_NODE = 0;
	
	/** Constante que representa el tipo de referencia cuando nodo de referencia es elemento funcional. */
	protected static final int _FUNCTIONAL_REF_NODE = 1;
	
	/** Constante que representa el tipo de referencia cuando nodo de referencia es activo físico. */
	protected static final int _PHYS_ASSET_REF_NODE = 2;
	
	/** Constante que representa el tipo de referencia cuando nodo de referencia es id de elemento funcional. */
	protected static final int _ID_FUNCTIONAL_REF_NODE = 3;
	
	/** Constante que representa el tipo de referencia cuando nodo de referencia es id de activo físico. */
	protected static final int _ID_PHYS_ASSET_REF_NODE = 4;
	
	/** Constante que representa el alias de la tabla de elementos. */
	private static final String _FUNCTIONAL_ELEMS_TABLE = "a";
	
	/** Constante que representa el alias de la tabla de activos físicos. */
	private static final String _PHYSICAL_ASSETS_TABLE = "b";
	
	/** Constante que representa el discriminante de un activo físico. */
	private static final String _PHYSICAL_ASSET_DISCRIMIN = "'I'";
	
	/** Constante que representa el discriminante de un elemento funcional. */
	private static final String _FUCNTIONAL_DISCRIMIN = "'H'";
	
	/** Constante que representa la nulidad de un campo para efectos de evitar consultas innecesarias. */
	private static final String _NULL_FIELD = "null                       ";
	
	/** Costante que contiene el id de la tabla cenbdt_ref_cod_param para el máximo número de registros devueltos en una búsqueda de elementos/inventarios */
	private static final long _REF_COD_PARAM_MAX_ROWS = 10455;
	
	/**
	 * Keys into the localized error bundle; each is passed together with its looked-up text when a
	 * CenBusinessRuleException is built or converted.
	 */
	private static final String CEN_ERR_OPERATING_DB             = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_CORRUPTED_DATA           = "CorruptedData";
	private static final String CEN_ERR_BAD_CLASS_OBJECTS        = "BadMeasureReadingObjectsToSort";
	private static final String CEN_ERR_OPERATING_QSYSTEM        = "ErrorWhileOperatingQuerySystem";
	private static final String CEN_ERR_TO_TAKE_ATTR_DET         = "ErrorToTakeAttrDet";
	private static final String CEN_ERR_EXECUTING_METHOD         = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD  = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_NO_DATA_FOUND            = "NoDataFoundForOperation";
	private static final String CEN_ERR_MAX_TIME_EXCEEDED        = "MaximumTimeExceeded";
	private static final String CEN_ERR_MAX_ROW_EXCEEDED         = "MaximumNumberRowsExceeded";
	private static final String CEN_BDI_ERR_CONCEPT_EMPTY        = "ConceptIsEmptyInWorkClass";
	private static final String CEN_BDI_ERR_CONCEPT_MISS         = "ConceptAssociatedMissing";
	private static final String CEN_BDI_ERR_NOT_EXIST            = "NotExist";
	private static final String CEN_BDI_ERR_NOT_VALID            = "NotValid";
	private static final String CEN_BDI_ERR_NOT_PROP_DEF         = "NotProperlyDefined";
	private static final String CEN_BDI_MSG_MEASURE_CODE         = "MeasureCode";
	private static final String CEN_BDI_REFERENTIAL_NODE         = "ReferentialNode";
	private static final String CEN_BDI_FILTER_INFORMATION       = "InformationFilter";
	/**
	 * Base name given to ResourceBundle.getBundle; the casts to CenBdiResourceBundle below need
	 * the loaded bundle to be that class, which supplies the getString overload taking message
	 * arguments.
	 */
	private static final String _szBundleClassName = 
		   "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Key used when a characteristic's type record is missing; it is read with the plain
	 * getString, without message arguments.
	 */
	private static final String _REGISTER_NOT_FOUND       = "RegisterNotFound";
	/**
	 * Data-type codes compared with CenbdeTipoResto.getCodTipoDato to choose how a characteristic
	 * value is compared: DAT as reformatted date text, NUM and NUD as numbers, and any other code
	 * as plain text.
	 */
	private static final String _DATE_TYPE = "DAT";
	private static final String _INTEGER_TYPE = "NUM";
	private static final String _DECIMAL_TYPE = "NUD";

    
    /**
     * Este método realiza la búsqueda de los elementos funcionales y activos físicos que cumplen los filtros definidos 
     * por el usuario. La información se devuelve con campos específicos para ser utilizados en la pintura de los árboles.
     * 
     * @param stHeader              Objeto con los datos de la cabecera de la petición.
     * @param stElementFilter       Objeto que almacena los datos del filtro de búsqueda.
     * 
     * @return Result con la información de los elementos.
     * 
     * @throws CenBusinessRuleException
     * @throws InvalidResult
     */
	public static Result searchElementsBasicDataVisual (CenRqHeaderData stHeader, CenBdiSearchElementsInfoData stElementFilter)
		throws CenBusinessRuleException, InvalidResult {
				
		// Holds the CONNECT BY subquery chosen by the reference-node type; it becomes inline view
		// e of the final query.
		String szElementsFilter        = null;
		String szRisenAsset            = null; 
		String szAvailableFunctional   = null;
		int    iRefNodeType            = 0;
		// Starts at zero and receives exactly one asset flag (1, 2 or 3) and one functional flag
		// (0, 3 or 6), so it ends between 1 and 9.
		int    iSearchType             = 0;
		String szMainWhere             = null;
		String szCharactsWhere         = null;
		String szOuter                 = null;
		String szQuery                 = null;
		// True only for the free-element search, where the inventory table is left out and every
		// inventory column is returned as a literal null.
		boolean bFunctOnly             = false;
		// Row cap appended as a rownum condition; 5000 when the reference parameter cannot be
		// obtained.
		long lMaxNumRows               = 0;
		
		ResultDBQueryDOMImpl rsTemp    = null;
		
		ResourceBundle errorBundle     = null;
		Log logInstance                = null;
		
		szOuter = "";
		szQuery = "";
		
        logInstance = Log.getInstance();
        
        // Messages are localized with the request's language and country codes; this happens
        // before the try block, so header data must already be present.
        errorBundle = ResourceBundle.getBundle(_szBundleClassName, 
    			new Locale(stHeader.getLanguage().getLanguageCode(), 
    					stHeader.getCountry().getCountryCode()));
        
        try{
        	// The parameter comes back as text and is parsed to a long; any Throwable from the
        	// lookup or the parse is caught, and the search still runs with the default cap set
        	// below.
        	lMaxNumRows = Long.valueOf(CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(),
						_REF_COD_PARAM_MAX_ROWS,  stHeader.getLanguage().getLanguageCode(),  stHeader.getCountry().getCountryCode()));
        }catch(Throwable e){
        	Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,   ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
        	lMaxNumRows = 5000;
        }
        
        bFunctOnly = false;
        
        try{
            logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de searchElementsBasicData.");
	        
			// The three validations run in this order and stop at the first failure; each failure
			// logs and throws a CONCEPT_MISS error.
			if (!stElementFilter.validateRefNode()){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El nodo de referencia (identif) no está definido correctamente.");
				
				Object[] objErrors = {((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_REFERENTIAL_NODE), ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_NOT_PROP_DEF)};
				// The CONCEPT_MISS message is formatted with two arguments: the localized name of
				// the failing concept and the localized not-properly-defined text.
				throw new CenBusinessRuleException(-100, CEN_BDI_ERR_CONCEPT_MISS, ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_CONCEPT_MISS, objErrors));
			}
			if (!stElementFilter.validateFilterData()){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El filtro de elementos/inventorios contiene incorrecciones.");
				
				Object[] objErrors = {((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_FILTER_INFORMATION), ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_NOT_PROP_DEF)};
				throw new CenBusinessRuleException(-100, CEN_BDI_ERR_CONCEPT_MISS, ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_CONCEPT_MISS, objErrors));
			}
			// Characteristic errors are reported under the same filter-information concept as
			// general filter errors, so the message does not tell the two apart.
			if (!stElementFilter.validateCharacteristicsData()){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Las características definidas contienen incorreciones.");
				
				Object[] objErrors = {((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_FILTER_INFORMATION), ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_NOT_PROP_DEF)};
				throw new CenBusinessRuleException(-100, CEN_BDI_ERR_CONCEPT_MISS, ((CenBdiResourceBundle) errorBundle).getString(CEN_BDI_ERR_CONCEPT_MISS, objErrors));
			}
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Objeto-Filtro validado");
			
			// The identifier type text must parse as an int. Each case builds a subquery that
			// returns element and company ids for the reference node and all its descendants,
			// walking cod_funcional down to cod_funcional_padre.
			iRefNodeType = Integer.parseInt(stElementFilter.getIdentifType());
			switch(iRefNodeType){
				// Company node: the hierarchy starts at the elements whose parent code is '-1', so
				// the company's whole tree is returned.
				case _COMPANY_REF_NODE:
					szElementsFilter = "select id_secuencial_elementos,  \n" + 
									   "               id_secuencial_empresa  \n" + 
									   "          from cenbde_elementos  \n" + 
									   "       connect by prior cod_funcional = cod_funcional_padre  \n" + 
									   "         start with cod_funcional_padre = '-1' \n" + 
									   "           and id_secuencial_empresa = " + toNumberLiteral(stElementFilter.getCompany());
					break;
				// Functional-code node: the hierarchy starts at the element whose code equals the
				// identifier, with quotes escaped before the value is quoted.
				case _FUNCTIONAL_REF_NODE:
					szElementsFilter = "select id_secuencial_elementos,  \n" + 
									   "               id_secuencial_empresa  \n" + 
									   "          from cenbde_elementos  \n" + 
									   "       connect by prior cod_funcional = cod_funcional_padre  \n" + 
									   "         start with cod_funcional = '" + SQLLanguageHelper.escapeQuote(stElementFilter.getIdentif()) + "' \n" + 
									   "           and id_secuencial_empresa = " + toNumberLiteral(stElementFilter.getCompany());
					break;
				// Asset-code node: the hierarchy starts at the element bound to the inventory with
				// that code. Here the company condition sits inside the inventory subquery, not on
				// START WITH.
				case _PHYS_ASSET_REF_NODE:
					szElementsFilter = "select id_secuencial_elementos,  \n" + 
									   "               id_secuencial_empresa  \n" + 
									   "          from cenbde_elementos  \n" + 
									   "       connect by prior cod_funcional = cod_funcional_padre  \n" + 
									   "         start with id_secuencial_inventario = (select id_secuencial_inventario  \n" + 
									   "                                                  from cenbde_inventario  \n" + 
									   "                                                 where cod_inventario = '" + SQLLanguageHelper.escapeQuote(stElementFilter.getIdentif()) + "' \n" + 
									   "                                                   and id_secuencial_empresa = " + toNumberLiteral(stElementFilter.getCompany()) + " \n" + 
									   "                                               ) ";
					break;
				// Element-id node: the identifier is a numeric id rendered by toNumberLiteral, so
				// text that is not a whole number throws NumberFormatException.
				case _ID_FUNCTIONAL_REF_NODE:
					szElementsFilter = "select id_secuencial_elementos,  \n" + 
									   "               id_secuencial_empresa  \n" + 
									   "          from cenbde_elementos  \n" + 
									   "       connect by prior cod_funcional = cod_funcional_padre  \n" + 
									   "         start with id_secuencial_elementos = " + toNumberLiteral(stElementFilter.getIdentif()) + " \n" + 
									   "           and id_secuencial_empresa = " + toNumberLiteral(stElementFilter.getCompany());
					break;
				// Asset-id node: the hierarchy starts at the element whose
				// id_secuencial_inventario matches the given id, and this time the company
				// condition applies to START WITH itself.
				case _ID_PHYS_ASSET_REF_NODE:
					szElementsFilter = "select id_secuencial_elementos,  \n" + 
									   "               id_secuencial_empresa  \n" + 
									   "          from cenbde_elementos  \n" + 
									   "       connect by prior cod_funcional = cod_funcional_padre  \n" + 
									   "         start with id_secuencial_inventario = (select id_secuencial_inventario  \n" + 
									   "                                                  from cenbde_inventario  \n" + 
									   "                                                 where id_secuencial_inventario = " + toNumberLiteral(stElementFilter.getIdentif()) + " \n" + 
									   "                                               )     \n" + 
									   "           and id_secuencial_empresa = " + toNumberLiteral(stElementFilter.getCompany());
					break;
			}
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Filtro del árbol montado. Tipo de nodo de referencia: [" + iRefNodeType +"]");
			
			// *** Tratamiento de las marcas de levantados y disponibles.
			szRisenAsset  = stElementFilter.getInventorySt().trim();
			// Both marks are trimmed, so " 1 " counts as "1", and neither getter may return null.
			// Any value other than "1" or "0" counts as unset.
			szAvailableFunctional = stElementFilter.getFunctionalSt().trim();

			// El tipo de búsqueda es la suma de la bandera de inventario y la de elemento funcional.
			if      (szRisenAsset.equals("1"))  iSearchType += _ASSET_FLAG_ON;
			else if (szRisenAsset.equals("0"))  iSearchType += _ASSET_FLAG_OFF;
			else                                iSearchType += _ASSET_FLAG_UNSET;
			
			// Worked sums: inventory "0" with functional "0" gives 1+0=1 (pairs only); inventory
			// unset with functional "0" gives 3+0=3 (pairs plus loose raised assets); inventory
			// "1" with functional unset gives 2+6=8 (loose raised assets); inventory unset with
			// functional "1" gives 3+3=6 (free elements); "0" with unset gives 1+6=7; both unset
			// give 3+6=9.
			if      (szAvailableFunctional.equals("1"))  iSearchType += _FUNCTIONAL_FLAG_ON;
			else if (szAvailableFunctional.equals("0"))  iSearchType += _FUNCTIONAL_FLAG_OFF;
			else                                         iSearchType += _FUNCTIONAL_FLAG_UNSET;

			// *** Obtener el filtro de información de los elementos.
			szMainWhere = obtainMainFilter (stElementFilter,iSearchType,errorBundle);
			// The main filter is built first; the search type decides whether its type, deleted
			// and active conditions name alias a or alias b.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Obtenido Filtro datos genéricos");
			
			// *** Obtener el filtro de característica de los inventarios.
			szCharactsWhere = obtainCharactsFilter (stElementFilter,iSearchType,errorBundle, stHeader.getConn());
			// The characteristic filter reads type definitions through the header's connection,
			// and its conditions are correlated with alias b of this query.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Obtenido Filtro datos técnicos");
			
			szOuter = "";
			bFunctOnly = false;
			szQuery = "";
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Montamos la Query. Tipo de búsqueda:[" + iSearchType + "]");
			// Several cases fall through. Case 3 writes the paired branch and continues into case
			// 8. Case 6 flags element-only output, continues into 7 and 9, which set the
			// outer-join marker, and all of them end in case 1, which writes the SELECT.
			switch (iSearchType){
				case _PAIR_PHYS_ASSETS_SEARCH:
					// Paired branch: one row per element joined to its inventory, with state, type
					// description and state description taken from the inventory side and the
					// physical-asset discriminator.
					szQuery = "select a.cod_funcional            as cod_funcional, \n" 
							+ "       b.cod_inventario           as cod_inventario, \n" 
							+ "       a.cod_funcional_padre      as cod_funcional_padre, \n" 
							+ "       e.id_secuencial_empresa    as id_secuencial_empresa, \n" 
							+ "       a.id_secuencial_elementos  as id_secuencial_elementos, \n" 
							+ "       b.id_secuencial_inventario as id_secuencial_inventario, \n" 
							+ "       b.item                     as item, \n" 
							+ "       a.item_f                   as item_f, \n" 
							+ "       a.nom_funcional            as nom_funcional, \n" 
							+ "       b.nom_inventario           as nom_inventario, \n";
					szQuery += "       b.cod_clase_elemento       as cod_clase_elemento, \n";
					szQuery += "       a.num_nivel                as num_nivel, \n";
					szQuery += "       a.optimist_lock            as optimist_lock_element, \n";
					szQuery += "       b.optimist_lock            as optimist_lock_invent, \n";
					szQuery += "       a.cod_estado_activo        as state_active_funtional, \n";
					szQuery += "       b.cod_estado_activo        as state_active_inventory, \n";
					szQuery += "       a.cod_estado_disponible    as state_available_funtional, \n";
					szQuery += "       a.cod_estado_borrado       as state_delete_funtional, \n";
					szQuery += "       b.cod_estado_borrado       as state_delete_inventory, \n";
					szQuery += "       b.cod_estado_levantado     as state_raised_inventory, \n";
					szQuery += "       b.cod_tipo_elemento        as cod_tipo_elemento, \n";
					//Estado resultante
					szQuery += "       (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre \n" 
							+ "         where cre.valor_borrado = b.cod_estado_borrado \n" 
							+ "           and cre.valor_levantado_disponible = b.cod_estado_levantado \n" 
							+ "           and cre.valor_activo = b.cod_estado_activo \n" 
							+ "           and cre.discrimin = " + _PHYSICAL_ASSET_DISCRIMIN + " \n" 
							+ "       )                          as state_element, \n"; 
					// Descripción del tipo
					szQuery += "       (select cenbdt_traslate_text (nom_tipo_elemento,  'LAN_i18N') \n" +
									"          from cenbde_tipo_elemento \n" +
									"          where cod_tipo_elemento = b.cod_tipo_elemento \n" +
									"      ) as des_tipo, \n";
					// Decripción semántica
					szQuery += "      CENBDT_TRASLATE_VIEWID('I01', 'DES',  (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre \n" 
							+ "         where cre.valor_borrado = b.cod_estado_borrado \n" 
							+ "           and cre.valor_levantado_disponible = b.cod_estado_levantado \n" 
							+ "           and cre.valor_activo = b.cod_estado_activo \n" 
							+ "           and cre.discrimin = " + _PHYSICAL_ASSET_DISCRIMIN + " \n" 
							+ "       ) , 'LAN_i18N')  as des_estado \n";
					// Plain comma joins link a to e by element and company ids and b to a by
					// inventory id, so elements without an inventory are excluded from this
					// branch.
					szQuery += "  from cenbde_elementos a, \n" ;
					szQuery += "       cenbde_inventario b, \n" ;
					// The reference-node subquery becomes inline view e and restricts elements to
					// the chosen hierarchy.
					szQuery += "       (" + szElementsFilter + "  \n";
					szQuery += "       )e  \n";
					szQuery += " where a.id_secuencial_elementos  = e.id_secuencial_elementos \n" ;
					szQuery += "   and a.id_secuencial_empresa    = e.id_secuencial_empresa \n" ;
					szQuery += "   and b.id_secuencial_inventario = a.id_secuencial_inventario \n" ;
					// Only non-raised inventories appear here; raised ones come from the
					// loose-asset branch appended next.
					szQuery += "   and b.cod_estado_levantado     = 0 \n" ;
					// The main filter is added to this first branch now. It is added again after
					// the switch to the last branch, because a WHERE clause binds to only one
					// SELECT of a UNION ALL.
					szQuery += szMainWhere;
					// No break follows, so execution continues into the loose raised-asset case,
					// which writes its SELECT after this UNION ALL.
					szQuery += " union all \n" ;
					// continúa con los activos levantados sueltos
				case _RISEN_PHYS_ASSETS_SEARCH:
					// Columns mirror the paired branch in the same order and count, with
					// element-side values null. UNION ALL matches columns by position and takes
					// names from the first branch, so all branches must stay aligned.
					szQuery += "select null                       as cod_funcional,  \n" ;
					szQuery += "       b.cod_inventario           as cod_inventario,  \n";
					szQuery += "       null                       as funtional_parent,  \n";
					szQuery += "       e.id_secuencial_empresa    as id_secuencial_empresa, \n";
					szQuery += "       null                       as id_secuencial_elementos,  \n";
					szQuery += "       b.id_secuencial_inventario as id_secuencial_inventario,  \n";
					szQuery += "       b.item                     as item,  \n";
					szQuery += "       null                       as item_f,  \n";
					szQuery += "       null                       as nom_funcional,  \n";
					szQuery += "       b.nom_inventario           as nom_inventario,  \n";
					szQuery += "       b.cod_clase_elemento       as cod_clase_elemento, \n";
					szQuery += "       null                       as num_nivel,  \n";
					szQuery += "       null                       as optimist_lock_element,  \n";
					szQuery += "       b.optimist_lock            as optimist_lock_invent,  \n";
					szQuery += "       null                       as state_active_funtional,  \n";
					szQuery += "       b.cod_estado_activo        as state_active_inventory,  \n";
					szQuery += "       null                       as state_available_funtional,  \n";
					szQuery += "       null                       as state_delete_funtional,  \n";
					szQuery += "       b.cod_estado_borrado       as state_delete_inventory,  \n";
					szQuery += "       b.cod_estado_levantado     as state_raised_inventory,  \n";
					szQuery += "       b.cod_tipo_elemento        as cod_tipo_elemento, \n";
					//Estado resultante
					szQuery += "       (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre  \n" 
							+ "         where cre.valor_borrado = b.cod_estado_borrado  \n" 
							+ "           and cre.valor_levantado_disponible = b.cod_estado_levantado  \n" 
							+ "           and cre.valor_activo = b.cod_estado_activo  \n" 
							+ "           and cre.discrimin = " + _PHYSICAL_ASSET_DISCRIMIN + "  \n"
							+ "       )                          as state_element,  \n"; 
					// Descripción del tipo
					szQuery += "       (select cenbdt_traslate_text (nom_tipo_elemento,  'LAN_i18N') \n" +
							   "          from cenbde_tipo_elemento \n" +
							   "          where cod_tipo_elemento = b.cod_tipo_elemento \n" +
							   "      ) as des_tipo, \n";
					
					// Decripción semántica
					szQuery += "      CENBDT_TRASLATE_VIEWID('I01', 'DES',  (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre  \n" 
							+ "         where cre.valor_borrado = b.cod_estado_borrado  \n" 
							+ "           and cre.valor_levantado_disponible = b.cod_estado_levantado  \n" 
							+ "           and cre.valor_activo = b.cod_estado_activo  \n" 
							+ "           and cre.discrimin = " + _PHYSICAL_ASSET_DISCRIMIN + "  \n"
							+ "       )  , 'LAN_i18N')  as des_estado \n";
					szQuery += "  from cenbde_inventario b,  \n" ;
					// View e here is a one-row select from dual holding only the company id, so
					// this branch exposes the same e.id_secuencial_empresa column as the
					// element-based branches.
					szQuery += "       (select " + toNumberLiteral(stElementFilter.getCompany()) + " as id_secuencial_empresa \n" +
							   "          from dual  \n" +
							   "       )e  \n";
					// Keeps raised inventories (cod_estado_levantado = 1) of the company, with no
					// link to any element.
					szQuery += " where b.cod_estado_levantado = 1  \n" ;
					szQuery += "   and b.id_secuencial_empresa = e.id_secuencial_empresa \n" ;
					// After this break, the filters appended below the switch attach to this
					// loose-asset SELECT.
					break;
				// Free-element search: it sets bFunctOnly and falls through, so the final query
				// reads only cenbde_elementos.
				case _AVAIL_FUNCTIONAL_SEARCH:
					bFunctOnly = true;
				// For searches 7 and 9, and 6 by fall-through, szOuter becomes Oracle's (+)
				// marker, which makes the join to b an outer join. Elements without an inventory
				// then still appear, with null inventory columns. Case 1 keeps an inner join.
				case _PAIR_FUNCTIONAL_SEARCH:
				case _ALL_UNSET_SEARCH:
					szOuter = "(+)";
				case _PAIR_ONLY_SEARCH:
					// This line assigns instead of appending, so the SELECT starts fresh. With
					// bFunctOnly, each inventory column becomes a null literal padded to the same
					// width, keeping the same column list as the other search types.
					szQuery = "select a.cod_funcional            as cod_funcional, \n" 
							+ "       " + ((bFunctOnly) ? "null                       " : "b.cod_inventario           ") + "as cod_inventario, \n" 
							+ "       a.cod_funcional_padre      as cod_funcional_padre, \n" 
							+ "       e.id_secuencial_empresa    as id_secuencial_empresa, \n" 
							+ "       a.id_secuencial_elementos  as id_secuencial_elementos, \n" 
							+ "       " + ((bFunctOnly) ? "null                       " : "b.id_secuencial_inventario ") + "as id_secuencial_inventario, \n" 
							+ "       " + ((bFunctOnly) ? "null                       " : "b.item                     ") + "as item, \n" 
							+ "       a.item_f                   as item_f, \n" 
							+ "       a.nom_funcional            as nom_funcional, \n" 
							+ "       " + ((bFunctOnly) ? "null                       " : "b.nom_inventario           ") + "as nom_inventario, \n";
					szQuery += "       " + ((bFunctOnly) ? "null                       " : "b.cod_clase_elemento       ") + "as cod_clase_elemento, \n" ;
					szQuery += "       a.num_nivel                as num_nivel, \n"; 
					szQuery += "       a.optimist_lock            as optimist_lock_element, \n";
					szQuery += "       " + ((bFunctOnly) ? "null                       " : "b.optimist_lock            ") + "as optimist_lock_invent, \n" ;
					szQuery += "       a.cod_estado_activo        as state_active_funtional, \n";
					szQuery += "       " + ((bFunctOnly) ? "null                       " : "b.cod_estado_activo        ") + "as state_active_inventory, \n" ;
					szQuery += "       a.cod_estado_disponible    as state_available_funtional, \n";
					szQuery += "       a.cod_estado_borrado       as state_delete_funtional, \n";
					szQuery += "       " + ((bFunctOnly) ? "null                       " : "b.cod_estado_borrado       ") + "as state_delete_inventory, \n" ;
					szQuery += "       " + ((bFunctOnly) ? "null                       " : "b.cod_estado_levantado     ") + "as state_raised_inventory, \n" ;
					// Type, state and descriptions here come from the element side, with the
					// functional discriminator. These branches use cod_estado_disponible where the
					// asset branches use cod_estado_levantado.
					szQuery += "       a.cod_tipo_elemento        as cod_tipo_elemento, \n" ;
					//Estado resultante
					szQuery += "       (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre \n" 
							+ "         where cre.valor_borrado = a.cod_estado_borrado \n" 
							+ "           and cre.valor_levantado_disponible = a.cod_estado_disponible \n" 
							+ "           and cre.valor_activo = a.cod_estado_activo \n" 
							+ "           and cre.discrimin = " + _FUCNTIONAL_DISCRIMIN + " \n" 
							+ "       )                          as state_element, \n"; 
					// Descripción del tipo
					szQuery += "       (select cenbdt_traslate_text (nom_tipo_elemento,  'LAN_i18N') \n" +
								"          from cenbde_tipo_elemento \n" +
								"          where cod_tipo_elemento = a.cod_tipo_elemento \n" +
								"      ) as des_tipo, \n";
					// Decripción semántica
					szQuery += "      CENBDT_TRASLATE_VIEWID('I01', 'DES',  (select cod_estado  \n" 
							+ "          from cenbdt_relaciones_estados cre \n" 
							+ "         where cre.valor_borrado = a.cod_estado_borrado \n" 
							+ "           and cre.valor_levantado_disponible = a.cod_estado_disponible \n" 
							+ "           and cre.valor_activo = a.cod_estado_activo \n" 
							+ "           and cre.discrimin = " + _FUCNTIONAL_DISCRIMIN + " \n" 
							+ "       ) , 'LAN_i18N')  as des_estado \n";
					szQuery += "  from cenbde_elementos a, \n" ;
					// Table b is omitted entirely when bFunctOnly is set.
					szQuery += ((bFunctOnly) ? "" : "       cenbde_inventario b, \n") ;
					szQuery += "       (" + szElementsFilter + "  \n";
					szQuery += "       )e  \n";
					szQuery += " where a.id_secuencial_elementos = e.id_secuencial_elementos \n" ;
					szQuery += "   and a.id_secuencial_empresa   = e.id_secuencial_empresa \n" ;
					// With szOuter set this reads "b.id_secuencial_inventario (+) =
					// a.id_secuencial_inventario". For search 6 the line is dropped because b is
					// absent.
					szQuery += ((bFunctOnly) ? "" : "   and b.id_secuencial_inventario " + szOuter + " = a.id_secuencial_inventario \n") ;
					break;
			}
			// The main and characteristic filters go onto whichever SELECT was written last. Each
			// fragment begins with "and", so it extends that SELECT's existing WHERE.
			szQuery += szMainWhere + szCharactsWhere;
			// rownum caps the rows of the final SELECT; with the default limit the text reads "and
			// rownum <= 5000".
			szQuery += "   and rownum <= " + lMaxNumRows;
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Query montada, llamamos al dynamic");

			// The options pass the request's language code to the dynamic query executor, and the
			// connection comes from the header.
			DynamicQueryObject.ExecuteSentenceOptions opt = new DynamicQueryObject.ExecuteSentenceOptions();
			opt.setException(false);
			opt.setLanguage(stHeader.getLanguage().getLanguageCode());
			// The ResultDBQueryDOMImpl returned here is what the method hands back as its Result.
			rsTemp = DynamicQueryObject.executeSentence(stHeader.getConn(), szQuery, opt);
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Query Ejecutada y XML obtenido");
		}catch (SQLException e){
			// An SQLException is logged and rethrown as a business-rule exception with the
			// database-error message.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ e.toString()+"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB,   ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
		}catch (CenDynamicQueryTooManyRowsException e){
			// The remaining executor exceptions each map to their own key: too many rows, time
			// limit exceeded and no data found.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Sobrepasado el número de registros por consulta.");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MAX_ROW_EXCEEDED,   ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MAX_ROW_EXCEEDED));
		}catch (CenDynamicQueryTimeOutException e){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Sobrepasado el límite de tiempo para la ejecución de la consulta");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MAX_TIME_EXCEEDED,   ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MAX_TIME_EXCEEDED));
		}catch (CenDynamicQueryNoDataFoundException e){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: No se han encontrado datos para la consulta");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_NO_DATA_FOUND,   ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NO_DATA_FOUND));
		}
		// Reached only after executeSentence has returned, since every handler above rethrows.
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo de searchElementsBasicData.");
		return rsTemp;
	}

    

    /**
     * Este método devuelve un String con el filtro de la información genérica.
     * @param stElementFilter
     * 
     * @return String con el filtro construido.
     * 
     * @throws CenBusinessRuleException
     */
    protected static String obtainMainFilter (CenBdiSearchElementsInfoData stElementFilter, int iSearchType,ResourceBundle errorBundle)
    	throws CenBusinessRuleException{
    	
    	String szSearchAlias     = null;
    	String szSearchParameter = null;
    	StringBuffer szWherePoints = null;
    	
    	Log logInstance = null;
    	
    	// Fragments are added one line at a time; an empty buffer means no conditions, and the
    	// caller appends the result as it is.
    	szWherePoints = new StringBuffer("");
    	
        logInstance = Log.getInstance();
    	
        try{
	        logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de obtainMainFilter.");
        	
	        // For searches 3 and 8, the shared conditions (type, deleted, active) use the
	        // inventory alias b; every other search type uses the element alias a. Element-only
	        // and asset-only conditions keep their fixed alias whatever the search type.
	        if (iSearchType == _PAIR_PHYS_ASSETS_SEARCH || iSearchType == _RISEN_PHYS_ASSETS_SEARCH)
				szSearchAlias = _PHYSICAL_ASSETS_TABLE;
	        else
	        	szSearchAlias = _FUNCTIONAL_ELEMS_TABLE;
	        
	        
	        //*** FILTRO DE ELEMENTOS FUNCIONALES: ***
	        
			/** Sequential Elements.*/
			szSearchParameter = stElementFilter.getSequentialElements();
			// Each check skips null and blank inputs, so an empty filter field adds nothing.
			// Numeric ids go through toNumberLiteral, so " 17 " becomes "= 17".
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".id_secuencial_elementos = " + toNumberLiteral(szSearchParameter) + " \n");
			
			/** Código funcional.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getCodFuntional());
			// Text conditions use LIKE with the caller's own wildcards. For example, a code
			// "PUMP%" adds "and a.cod_funcional like 'PUMP%'".
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".cod_funcional like '" + szSearchParameter + "' \n");
			
			/** Funtional parent.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getFuntionalParent());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".cod_funcional_padre like '" + szSearchParameter + "' \n");

			/** Tipo de elemento.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getTypeElement());
			// Uses the search-type alias: search 3 gives "and b.cod_tipo_elemento = '...'" and
			// search 1 gives "and a.cod_tipo_elemento = '...'". This is an exact match, not LIKE.
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + szSearchAlias + ".cod_tipo_elemento = '" + szSearchParameter + "' \n");
			
			/** Nombre funcional.*/
			szSearchParameter = stElementFilter.getNameFuntional();
			szSearchParameter = SQLLanguageHelper.escapeQuote(szSearchParameter);
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".nom_funcional like '" + szSearchParameter + "' \n");
			
			/** Número de nivel funcional.*/
			szSearchParameter = stElementFilter.getNumLevel();
			// The level is numeric; a value that is not a whole number throws
			// NumberFormatException, which the catch below converts.
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".num_nivel = " + toNumberLiteral(szSearchParameter) + " \n");
				
	        //*** FILTRO DE ACTIVOS FÍSICOS: ***
			
			/** Código del inventario.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getCodInventory());
			// Asset conditions always name alias b, whatever the search type.
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".cod_inventario like '" + szSearchParameter + "' \n");
			
			/** Nombre del inventario.*/
			szSearchParameter = stElementFilter.getNameInventory();
			szSearchParameter = SQLLanguageHelper.escapeQuote(szSearchParameter);
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".nom_inventario like '" + szSearchParameter + "' \n");
				
			/** Item.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getItem());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".item like '" + szSearchParameter + "' \n");
			
			/** Item funcional.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getItemF());
			// The functional item belongs to the element table, so it uses alias a even though it
			// sits among the asset conditions.
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _FUNCTIONAL_ELEMS_TABLE + ".item_f like '" + szSearchParameter + "' \n");
			
			/** Sequential Inventory.*/
			szSearchParameter = stElementFilter.getSequentialInventory();
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".id_secuencial_inventario = " + toNumberLiteral(szSearchParameter) + " \n");
				
			/** Fabricante.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getMaker());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".fabricante like '" + szSearchParameter + "' \n");
				
			/** Marca.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getMark());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".marca like '" + szSearchParameter + "' \n");
				
			/** Modelo.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getModel());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".modelo like '" + szSearchParameter + "' \n");
				
			/** num_serie.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getNumSerial());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".num_serie like '" + szSearchParameter + "' \n");
				
			/** cod_clase_elemento.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getClassElement());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".cod_clase_elemento like '" + szSearchParameter + "' \n");
				
			/** cod_barras.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getCodBar());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".cod_barras like '" + szSearchParameter + "' \n");
				
			/** Situacion.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getSituation());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".situacion like '" + szSearchParameter + "' \n");
				
			/** Observaciones.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getObservations());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".observaciones like '" + szSearchParameter + "' \n");
						
			/** cod_ub_special.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getCodSpecialLocation());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + _PHYSICAL_ASSETS_TABLE + ".cod_ubicacion_especial like '" + szSearchParameter + "' \n");
				
			/** Marca definitivo borrado.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getDeletedSt());
			// The deleted and active marks are compared as quoted text with =, on the alias chosen
			// by search type.
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + szSearchAlias + ".cod_estado_borrado = '" + szSearchParameter + "' \n");
			
			/** Marca activación.*/
			szSearchParameter = SQLLanguageHelper.escapeQuote(stElementFilter.getActiveSt());
			if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
				szWherePoints.append("   and " + szSearchAlias + ".cod_estado_activo = '" + szSearchParameter + "' \n");
			
	        logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de obtainMainFilter.");
	        // Conditions keep the order of the checks above; each line starts with "and" and ends
	        // with a newline.
	        return szWherePoints.toString();
        }catch(Throwable e){
        	logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error inesperado: ["+ e.toString()+"]");
        	
        	// Any Throwable, including number-parsing failures, is converted with the
        	// executing-method key and message.
        	throw Exception_helper.convertToCenBusinessRuleException (e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }
    }

    
	/**
	 * Este método devuelve un String con el filtro de las características de los inventarios.
	 * @param stElementFilter
	 * 
	 * @return String con el filtro construido.
	 * 
	 * @throws CenBusinessRuleException
	 */
	protected static String obtainCharactsFilter (CenBdiSearchElementsInfoData stElementFilter, int iSearchType, ResourceBundle errorBundle, Connection conn)
		throws CenBusinessRuleException{
	    
		ArrayList lstFilterCharacts                                 = null;
		CenBdiSearchElementsInfoData.Caracteristica stTempCharact   = null;
		int                                         iNumCharacts    = 0;
		StringBuffer                                szWhereCharacts = null;
		StringBuffer                                szTempWhere     = null;
		String                                      szSearchParameter = null;
		
		Log logInstance = null;
		
		szWhereCharacts = new StringBuffer("");
		// The list is copied before the try block, so getCaracteristicas must not return null; the
		// ArrayList copy constructor would otherwise throw outside the converting catch.
		lstFilterCharacts = new ArrayList<CenBdiSearchElementsInfoData.Caracteristica>(stElementFilter.getCaracteristicas());
		iNumCharacts    = lstFilterCharacts.size();
        logInstance = Log.getInstance();
		try{
			logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de obtainCharactsFilter.");
			// With no characteristics, the method returns an empty string and the query gets no
			// characteristic condition.
			if (iNumCharacts > 0){
				for (int iCharactIndex= 0; iCharactIndex < iNumCharacts; iCharactIndex++){
					// Each characteristic adds its own EXISTS clause, so an inventory must satisfy
					// all of them. The conditions inside one clause narrow only that
					// characteristic.
					stTempCharact = (CenBdiSearchElementsInfoData.Caracteristica) lstFilterCharacts.get(iCharactIndex);
					// szTempWhere restarts empty for each characteristic, so conditions never
					// carry over to the next one.
					szTempWhere = new StringBuffer("");
					// Null entries in the list are skipped and add no clause.
					if (stTempCharact != null){
								long ll_id_tipo_resto = 0;
								// The rest id must parse as a long; a bad value throws and is
								// converted by the catch below.
								ll_id_tipo_resto = Long.parseLong(stTempCharact.getIdRest());
								CenbdeTipoResto bdeTipoResto = null;
								CenbdeTipoResto resto = bdeTipoResto;
								// The type definition is read once per characteristic, one
								// database read each, to learn how that characteristic's values
								// are compared.
								bdeTipoResto = CenbdeTipoResto.read(conn, ll_id_tipo_resto);
								// A missing definition throws RegisterNotFound inside the try, so
								// the catch below passes it to convertToCenBusinessRuleException
								// together with the executing-method key.
								if (bdeTipoResto == null)
									throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUND,
																	errorBundle.getString(_REGISTER_NOT_FOUND));
								
								// The data-type code must be non-null, because the equals calls
								// below are made on it.
								String tipoDato = bdeTipoResto.getCodTipoDato();
								// The EXISTS is opened before the value conditions are built, and
								// it is closed after both union branches are written.
								szWhereCharacts.append("   and exists (");
								// +==========================+
								// | Filtros Intercalados.    |
								// +==========================+
								
								// has
								szSearchParameter = SQLLanguageHelper.escapeQuote(stTempCharact.getVal());
								// Exact value: dates compare as text after YYYYMMDD input is
								// reformatted to YYYY-MM-DD. NUM and NUD compare as numbers, with
								// commas turned into dots on both sides and '.' set as the decimal
								// separator, so input "2,5" yields TO_NUMBER('2.5', ...). Other
								// types use LIKE, which allows wildcards.
								if (szSearchParameter != null && !szSearchParameter.trim().equals("")){
									if (tipoDato.equals(_DATE_TYPE))
										szTempWhere.append(" and valor_caracteristica = TO_CHAR(TO_DATE('" + szSearchParameter + "', 'YYYYMMDD'), 'YYYY-MM-DD')   \n");
									else if (tipoDato.equals(_INTEGER_TYPE) || tipoDato.equals(_DECIMAL_TYPE))
									    szTempWhere.append(" and TO_NUMBER(replace(valor_caracteristica,',','.'),'999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ') \n" +
									    				   " =  TO_NUMBER('" + 
			                                                szSearchParameter.replace(',', '.')  + 
			                                                "','999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ')  \n  ");
									else
										szTempWhere.append(" and valor_caracteristica like '" + szSearchParameter + "' \n");
								}
								// greather  
								szSearchParameter = SQLLanguageHelper.escapeQuote(stTempCharact.getValFrom());
								// Inclusive lower bound (>=) with the same per-type conversion.
								// For text types, the comparison is string order, so "10" sorts
								// before "9".
								if (szSearchParameter != null && !szSearchParameter.trim().equals(""))
								{
								    if (tipoDato.equals(_DATE_TYPE))
									        szTempWhere.append(" and valor_caracteristica >= TO_CHAR(TO_DATE('" + szSearchParameter + "', 'YYYYMMDD'), 'YYYY-MM-DD')   \n");
									else if (tipoDato.equals(_INTEGER_TYPE) || tipoDato.equals(_DECIMAL_TYPE))
									    szTempWhere.append(" and TO_NUMBER(replace(valor_caracteristica,',','.'),'999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ') \n" +
									    				   " >=  TO_NUMBER('" + 
			                                                szSearchParameter.replace(',', '.')  + 
			                                                "','999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ')  \n  ");
									else
										szTempWhere.append(" and valor_caracteristica >= '" + szSearchParameter + "' \n");
								}
								
								// less
								szSearchParameter = SQLLanguageHelper.escapeQuote(stTempCharact.getValTo());
								// Inclusive upper bound (<=); giving both bounds forms a range, so
								// from "1" to "5" on a NUM type keeps stored values 1 through 5.
								if (szSearchParameter != null && !szSearchParameter.trim().equals("")){
								    if (tipoDato.equals(_DATE_TYPE))
									    szTempWhere.append(" and valor_caracteristica <= TO_CHAR(TO_DATE('" + szSearchParameter + "', 'YYYYMMDD'), 'YYYY-MM-DD')   \n");
									else if (tipoDato.equals(_INTEGER_TYPE) || tipoDato.equals(_DECIMAL_TYPE))
									    szTempWhere.append(" and TO_NUMBER(replace(valor_caracteristica,',','.'),'999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ') \n" +
									    				   " <=  TO_NUMBER('" + 
			                                                szSearchParameter.replace(',', '.')  + 
			                                                "','999999999999999999D999999999999999999', ' NLS_NUMERIC_CHARACTERS = ''.,'' ')  \n  ");
									else
										szTempWhere.append(" and valor_caracteristica <= '" + szSearchParameter + "' \n");
								}
								
								// The parsed long is turned back into text, so only an integer
								// reaches the SQL.
								szSearchParameter = String.valueOf(ll_id_tipo_resto);
								// A value may be stored in cenbde_valor_carac_tipo or in
								// cenbde_valor_carac_larga, so both are searched with the same
								// conditions. Both are correlated with the outer alias b, so the
								// outer SELECT must expose b.
								szWhereCharacts.append("select id_secuencial_inventario \n" +
													   "                 from cenbde_valor_carac_tipo \n" +
													   "                where id_secuencial_inventario = " + _PHYSICAL_ASSETS_TABLE + ".id_secuencial_inventario \n" +
													   "                  and id_tipo_resto = " + szSearchParameter + " \n");
								szWhereCharacts.append(szTempWhere.toString());
								szWhereCharacts.append("                union all \n" +
													   "               select id_secuencial_inventario \n" +
													   "                 from cenbde_valor_carac_larga \n" +
													   "                where id_secuencial_inventario = " + _PHYSICAL_ASSETS_TABLE + ".id_secuencial_inventario \n" +
													   "                  and id_tipo_resto = " + szSearchParameter + " \n");
								// The same condition text is appended to the second branch, and
								// then the EXISTS is closed.
								szWhereCharacts.append(szTempWhere.toString() + 
													   "               ) \n");
						}
				}
			}
		}catch(Throwable e){
	        // Unlike obtainMainFilter, this handler logs the full stack trace.
	        logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error inesperado: ["+ Exception_helper.getStackTrace(e)+"]");
	        
	        throw Exception_helper.convertToCenBusinessRuleException (e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}

		// Clauses appear in list order, each beginning with "and exists (".
		return szWhereCharacts.toString();
	}

	/**
	 * Devuelve el valor como literal numérico entero para la consulta.
	 */
	private static String toNumberLiteral(Object value) {
		// A null value yields the SQL literal null, so a comparison such as "= null" never
		// evaluates true and matches no row.
		if (value == null)
			return "null";
		// Trims, then parses as a long, so " 0042 " becomes "42". Non-digit text, decimals such as
		// "4.2" and values beyond the long range all throw NumberFormatException, so only a plain
		// integer is ever written into the SQL text.
		return String.valueOf(Long.parseLong(value.toString().trim()));
	}
}
