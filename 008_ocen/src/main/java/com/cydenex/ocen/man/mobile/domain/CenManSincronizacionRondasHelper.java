/*
 * Fills the lists of a mobile synchronization result from the maintenance and BDI databases. It
 * covers external and internal documents, regulatory inspections, cost concepts, BDI element
 * trees, work permits, measurement history, enumerations and code catalogs, and it also writes
 * download records and checklist measures. Every method is static and the class keeps no mutable
 * state: callers pass an ExecuteObject or Connection plus a result list that each method appends
 * to. Some methods also take a caller-owned list, such as vElementos or vTareas, that gathers ids
 * across calls and suppresses duplicates. Read failures are mostly logged and swallowed, while
 * treatException turns error keys into CenBusinessRuleException.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static methods and constants, so calls can come in any order. Order matters only
 * where one method fills a map or list that another reads, as when obtenerCaractTec fills the map
 * that obtenerElemBdi uses for grouping values.
 */
public class CenManSincronizacionRondasHelper 
{
	/**
	 * Description of the single lump-sum concept that addConceptos always appends with type code
	 * 3.
	 */
	private static final String _TANT_ALZ_DESC = "TANTO ALZADO";
	/**
	 * Short labels for the concept type codes. addTipoConceptos pairs them with codes 1 to 7, and
	 * _TANTO_ALZADO is also the concept code of the fixed type 3 entry.
	 */
	private static final String _TANTO_ALZADO  = "T.A.";
	private static final String _PERS_PROPIO   = "P.P.";
	private static final String _PERS_EXTERNO  = "P.E.";
	private static final String _MATERIALES    = "M.E.";
	private static final String _COMPRA_DIRECTA = "C.D.";
	private static final String _UNIDAD_OBRA   = "U.O.";
	/**
	 * Label for type code 8 in addTipoConceptos, which is also the type that addConceptos gives to
	 * its first pass over table M0X.
	 */
	private static final String _OBSERVACIONES = "Observ";
	/**
	 * Pool profile used by makeReading and freeBDIConnection. The same profile and owner name must
	 * be passed both when getting and when freeing a connection.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Used as the pool owner name for BDI connections and as the update program stamped on rows
	 * that this class writes or updates.
	 */
	private static final String _CLASSNAME = "CenManSincronizacionDatosService";
	/**
	 * Error key passed to Exception_helper when the single-measure makeReading converts a reading
	 * failure.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";   
	/**
	 * Company sequence id that selects the installation parameter row in
	 * checkInstalationParamValidateUserRacf.
	 */
	private static final long _ID_SEC_EMP = 1;
	/**
	 * Error key for database access failures routed through treatException.
	 */
	private static final String _ACCESS_ERROR = "AccessBBDD";
	/**
	 * Public error key that guardarRegOtsDesc raises through treatException when a device code is
	 * sent but no matching device row exists.
	 */
	public static final String _PDA_NOT_FOUND = "ErrorPDANotFound";
	/**
	 * Index zero. It picks the first output of the launched interface in addDatosPermTrab, and it
	 * is the argument given to String_helper.format in treatException.
	 */
	private static final int _INPUT = 0;
	/**
	 * Values of the TIPO column that route fault-tree rows into the symptom, effect, cause and
	 * corrective-action lists in obtenerArbolAverias.
	 */
	private static final String _SINTOMA = "SINTOMA";
	private static final String _EFECTO = "EFECTO";
	private static final String _CAUSA = "CAUSA";
	private static final String _ACCION = "ACCION";
    /**
     * Column name that holds the measure code in the checklist measures query of
     * insertarMedidasCheckList.
     */
    private static final String _CODIGO_MEDIDA = "COD_MEDIDA";
    /**
     * File name sent when a document row has no file name, so the mobile side always gets a
     * non-null name.
     */
    private static final String _SIN_NOMBRE = "[Fichero Sin Nombre]";
	private static final String _SEPARATOR = "#";
	
	
	
	/**
	 * Appends to rListaOtDocExt the external documents linked to work order lIdOt, using the named
	 * query with the order id as its only argument. Only rows whose column 5 is non-null and equal
	 * to 1 are sent. A query-system failure is only logged and leaves the list as it was, while a
	 * column of an unexpected type raises ClassCastException.
	 */
	public static void addDocExternos(ExecuteObject object, long lIdOt, 
            ISincronizacionDatosResult.ListaOtDocExt rListaOtDocExt)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		String strMethodName = "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		// The query system takes a two-dimensional argument array, so this is one argument row
		// that holds one value, the order id.
		Object [][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		
		 try
	        {
				vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(),
						object.getBundle(), object.getConnection());
				
	            if(!vecResults.isEmpty())
	            {
	            	// The first element of the result holds the row vector, and each row is an
	            	// Object array indexed by column position.
	            	Vector lConsultaDat = (Vector) vecResults.get(0);
	            	for (int j=0;j<lConsultaDat.size();j++) {
	            		
	            			objRow = (Object[])(Object[])lConsultaDat.get(j);
	                    	Log.getInstance().info("Procesando datos doc ext, id_ot: " + lIdOt 
	                    			+ " COD DOCUM:" + objRow[1]);
	                    	
	                    	Log.getInstance().info("Tam objRow:" + objRow.length);
	                    	
	                    	Log.getInstance().info("ObjRow:" + objRow);

	                    
	                		// Documents whose column 5 is null, or holds any value other than 1,
	                		// are skipped without notice.
	                		if (objRow[5] != null) {
	                			if (((BigDecimal)objRow[5]).longValue() == 1) {
	                				ISincronizacionDatosResult.ListaOtDocExt.OtDocExt rOtDocExt = new ISincronizacionDatosResult.ListaOtDocExt.OtDocExt();
	    							rOtDocExt.setIdOt(lIdOt);
	    							rOtDocExt.setIdDocumentoExt(((BigDecimal)objRow[1]).longValue());
	    							rOtDocExt.setCodDocumento((String)objRow[2]);
	    							rOtDocExt.setDesDocumento((String)objRow[3]);
	    							// Builds a per-order entity id by shifting the order id three
	    							// decimal places and adding column 6. For example, order 42
	    							// with column 6 equal to 3 gives 42003, so ids stay distinct
	    							// only while column 6 is below 1000.
	    							rOtDocExt.setIdEntidadesDocum(lIdOt*1000 + ((BigDecimal)objRow[6]).longValue());
	    							
	    							// A null file name is replaced by the placeholder name rather
	    							// than sent as null.
	    							if (objRow[4] == null) {
	    								rOtDocExt.setNombreFichero(_SIN_NOMBRE);
	        						}
	        						else {
	        							rOtDocExt.setNombreFichero((String)objRow[4]);
	        						}
	    							// Signatures, dates and path are optional and are set only
	    							// when present, leaving the result object's defaults
	    							// otherwise.
	    							if (objRow[7] != null) rOtDocExt.setFirmas((String)objRow[7]);
	    							if (objRow[8] != null) rOtDocExt.setFechaInicio((Date)objRow[8]);
	        						if (objRow[9] != null) rOtDocExt.setFechaFin((Date)objRow[9]);
	        						if (objRow[10] != null) rOtDocExt.setPathDocum((String)objRow[10]);
	    							rListaOtDocExt.addOtDocExt(rOtDocExt);
	    						}
	                		}
	                		
	            	}
	            }
	           
	        }catch (GcqsQuerySystemException gcqse){
	        	// Query failures are logged and swallowed, so the caller gets a partial or empty
	        	// list instead of an exception.
	        	Log.getInstance().error(gcqse.toString());
	        } 
		
	}
	
	
	/**
	 * Appends to rListaRondaDocExt the documents linked to round lIdRonda, querying by language
	 * code, round id and the round entity type. Unlike addDocExternos it filters no rows, and the
	 * column layout differs: id in column 0, code in 1, description in 4, file name in 17 and
	 * entity id in 18.
	 */
	public static void addDocExternosRonda(ExecuteObject object, long lIdRonda, 
            ISincronizacionDatosResult.ListaRondaDocExt rListaRondaDocExt)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		String strMethodName = "CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object [][] objQueryValue = new Object[1][3];
		objQueryValue[0] = new Object[3];
		// The language code is passed upper-cased, so a request language of es becomes ES.
		objQueryValue[0][0] = object.getRequest().getLanguage().getLanguageCode().toUpperCase();
		objQueryValue[0][1] = lIdRonda;
		objQueryValue[0][2] = CenManShared.getRoundEntity();
		
		 try
	        {
				vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(),
						object.getBundle(), object.getConnection());
				
	            if(!vecResults.isEmpty())
	            {
	            	// Every row of the first result vector becomes one round document, in the
	            	// order the query returns them.
	            	Vector lConsultaDat = (Vector) vecResults.get(0);
	            	for (int j=0;j<lConsultaDat.size();j++) {
	            		
	            			objRow = (Object[])(Object[])lConsultaDat.get(j);
	                    	Log.getInstance().info("Procesando datos doc ext, id_ot: " + lIdRonda 
	                    			+ " COD DOCUM:" + objRow[1]);
	                    	
	                    	Log.getInstance().info("Tam objRow:" + objRow.length);
	                    	
	                    	Log.getInstance().info("ObjRow:" + objRow);

	                    
	                			ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt rOtDocExt = new ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt();
	                			
	                			rOtDocExt.setIdRonda(lIdRonda);
	    							
	                			// The driver returns numeric columns as BigDecimal on Oracle and
	                			// as Long otherwise, so each cast must follow the database in use;
	                			// a mismatched cast throws ClassCastException.
	                			if (CenBdiComunHelper.isOracle()) {
	                				rOtDocExt.setIdDocumentoExt(((BigDecimal)objRow[0]).longValue());
	                			}
	                			else {
	                				rOtDocExt.setIdDocumentoExt(((Long)objRow[0]).longValue());
	                			}
	    							
	    							rOtDocExt.setCodDocumento((String)objRow[1]);
	    							rOtDocExt.setDesDocumento((String)objRow[4]);
	    							
	                			if (CenBdiComunHelper.isOracle()) {
	                				rOtDocExt.setIdEntidadesDocum(((BigDecimal)objRow[18]).longValue());
	                			}
	                			else {
	                				rOtDocExt.setIdEntidadesDocum(((Long)objRow[18]).longValue());
	                			}
	    							
	    							
	    							// As for work orders, a null file name becomes the placeholder
	    							// name.
	    							if (objRow[17] == null) {
	    								rOtDocExt.setNombreFichero(_SIN_NOMBRE);
	        						}
	        						else {
	        							rOtDocExt.setNombreFichero((String)objRow[17]);
	        						}
	    							
	    							
	    							rListaRondaDocExt.addRondaDocExt(rOtDocExt);
	    						
	                		
	            	}
	            }
	           
	        }catch (GcqsQuerySystemException gcqse){
	        	Log.getInstance().error(gcqse.toString());
	        } 
		
	}
	
	/**
	 * Appends one inspection per row of the regulatory data query for order lIdOt. It also records
	 * each inspected element id in the caller's vElementos list, once per distinct id.
	 */
	public static void addDatosReglamentarios(ExecuteObject object, long lIdOt, long lIdReglamento,
            ISincronizacionDatosResult.ListaDatosInspeccionesMtl rListaInspec, List vElementos)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		String strMethodName = "CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		Object [][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		
		 try
	        {
				vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(),
						object.getBundle(), object.getConnection());
				
	            if(!vecResults.isEmpty())
	            { 
	            	Vector lConsultaDat = (Vector) vecResults.get(0);
	            	// The row count is read once before the loop, and every row produces one
	            	// inspection.
	            	long lTam = lConsultaDat.size();
	            	for (int j=0;j<lTam;j++) {
	            		
	            			objRow = (Object[])(Object[])lConsultaDat.get(j);
	                    	Log.getInstance().info("Procesando datos mtl, id_ot: " + objRow[0] 
	                    			+ " id_reglamento:" + objRow[1]);
	                    	ISincronizacionDatosResult.ListaDatosInspeccionesMtl.Inspeccion rInspeccion = new ISincronizacionDatosResult.ListaDatosInspeccionesMtl.Inspeccion();
	                    	rInspeccion.setIdOt(((BigDecimal)objRow[0]).longValue());
	                    	rInspeccion.setIdReglamento(((BigDecimal)objRow[1]).longValue());
	                    	// Action type and equipment type come back as text and are parsed to
	                    	// long. A non-numeric value throws NumberFormatException, which is not
	                    	// caught here.
	                    	rInspeccion.setCodTipoActuacion(Long.parseLong((String)objRow[2]));
	                    	rInspeccion.setCodTipoEquipo(Long.parseLong((String)objRow[10]));
	                    	rInspeccion.setIdSecuencialElementos(((BigDecimal)objRow[6]).longValue());
	                    	rInspeccion.setKks((String)objRow[5]);
	                    	rInspeccion.setNomFuncional((String)objRow[4]);
	                    	// A missing equipment subtype is sent as an empty string.
	                    	if(objRow[12] == null)
	                    	{
	                    		rInspeccion.setDesSubtipoEquipo("");
	                    	}
	                    	else
	                    	{
	                    		rInspeccion.setDesSubtipoEquipo((String)objRow[12]);
	                    	}
	                    	rListaInspec.addInspeccion(rInspeccion);
	                    	// The id is boxed to Long for the check, so vElementos must hold Long
	                    	// values for duplicates to be recognised. For example, element 77 seen
	                    	// on two rows is added only once.
	                    	if (!vElementos.contains(((BigDecimal)objRow[6]).longValue()))
	                    	{
	                    		vElementos.add(((BigDecimal)objRow[6]).longValue());
	                    	}
	            	}
	            }
	        }catch (GcqsQuerySystemException gcqse){
	        	Log.getInstance().error(gcqse.toString());
	        } 
		
		
	}

	/**
	 * Appends the fixed cost concepts drawn from code tables, in groups tagged with type codes.
	 * Own staff per category and tariff get type 1, external staff per category and hour type get
	 * type 2, and one lump-sum entry gets type 3. Each table M0X entry is sent twice, once with
	 * type 8 and once with type 6. None is tied to an order, so each gets order id 0.
	 */
	public static void addConceptos(ExecuteObject object, ISincronizacionDatosResult.ListaConceptos rListaConceptos)
		throws SQLException, InvalidResult, CenBusinessRuleException
	{
		List vTabla = null;
		// Maps each hour-type code in table T08 to its description; this map labels the type 1
		// concepts.
		Hashtable htTipoHora = new Hashtable();
		
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T08'", null);
		int lTam = vTabla.size();
		for (int i=0;i<lTam;i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			htTipoHora.put(pTabla.getCod(), pTabla.getDes());
		}
		
		// Only categories in T06 whose long description is 'A' take part.
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T06' AND DES_LARGA = 'A'", null);
		lTam = vTabla.size();
		for (int i=0;i<lTam;i++) {
			
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			// The category code is placed inside a quoted literal of the search condition, and
			// each tariff row of that category yields one concept.
			List vTabla2 = CenmanTarifaCategoria.search(object.getConnection(), "COD_CATEGORIA = '" + pTabla.getCod() + "'", null);
			int lTam2 = vTabla2.size();
			for (int j=0;j<lTam2;j++) {
				CenmanTarifaCategoria pTarifaCat = (CenmanTarifaCategoria)vTabla2.get(j);
				ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
				rConcepto.setCodCategoria(pTabla.getCod());
				rConcepto.setCodTipoHora(pTarifaCat.getTipoHora());
				rConcepto.setDesCategoria(pTabla.getDes());
				// The map lookup returns null for an hour type that is absent from T08.
				rConcepto.setDesTipoHora((String)htTipoHora.get(pTarifaCat.getTipoHora()));
				// The concept code joins category and hour type with '#', so category A1 with hour
				// type 07 gives A1#07. The description joins the two descriptions with a space.
				rConcepto.setCodConcepto(pTabla.getCod() + "#" + pTarifaCat.getTipoHora());
				rConcepto.setDesConcepto(pTabla.getDes() + " " + (String)htTipoHora.get(pTarifaCat.getTipoHora()));
				rConcepto.setIdPedido(0L);
				// Type code 1 matches the P.P. entry that addTipoConceptos sends.
				rConcepto.setCodTipoCon("1");
				rConcepto.setCodIdioma(pTabla.getCodIdioma());
				rListaConceptos.addConcepto(rConcepto);
			}
		}
		
		// External staff concepts pair every active T07 category with every active T08 hour type,
		// so 3 categories and 4 hour types give 12 concepts.
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T07' AND DES_LARGA = 'A'", null);
		for (int i=0;i<vTabla.size();i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			// The hour-type list is read again for each category; its contents are the same each
			// time.
			List vTabla2 = CenbdtTabla.search(object.getConnection(), "IDTAB = 'T08' AND DES_LARGA = 'A'", null);
			int lTam2 = vTabla2.size();
			for (int j=0;j<lTam2;j++) {
				CenbdtTabla pTabla2 = (CenbdtTabla)vTabla2.get(j);
				ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
				rConcepto.setCodCategoria(pTabla.getCod());
				rConcepto.setCodTipoHora(pTabla2.getCod());
				rConcepto.setCodConcepto(pTabla.getCod() + "#" + pTabla2.getCod());
				// Here both the code and the description use '#' as separator, and type code 2
				// matches P.E. in addTipoConceptos.
				rConcepto.setDesConcepto(pTabla.getDes() + "#" + pTabla2.getDes());
				rConcepto.setIdPedido(0L);
				rConcepto.setCodTipoCon("2");
				rConcepto.setCodIdioma(pTabla.getCodIdioma());
				rListaConceptos.addConcepto(rConcepto);
			}
		}
		
		// One lump-sum concept is always added, with no category, hour type or language set.
		ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
		rConcepto.setCodConcepto(_TANTO_ALZADO);
		rConcepto.setDesConcepto(_TANT_ALZ_DESC);
		rConcepto.setCodTipoCon("3");
		rConcepto.setIdPedido(0L);
		rListaConceptos.addConcepto(rConcepto);
		
		// Every M0X entry is sent as a type 8 concept, which matches the Observ label.
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M0X'", null);
		for (int i=0;i<vTabla.size();i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
			rConcepto.setCodConcepto(pTabla.getCod());
			rConcepto.setDesConcepto(pTabla.getDes());
			rConcepto.setIdPedido(0L);
			rConcepto.setCodTipoCon("8");
			rConcepto.setCodIdioma(pTabla.getCodIdioma());
			rListaConceptos.addConcepto(rConcepto);
		}
		
		// The same M0X rows are read again and sent once more with type 6, so each entry appears
		// twice under different type codes.
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M0X'", null);
		for (int i=0;i<vTabla.size();i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
			rConcepto.setCodConcepto(pTabla.getCod());
			rConcepto.setDesConcepto(pTabla.getDes());
			rConcepto.setIdPedido(0L);
			rConcepto.setCodTipoCon("6");
			rConcepto.setCodIdioma(pTabla.getCodIdioma());
			rListaConceptos.addConcepto(rConcepto);
		}
		
	}
	

	/**
	 * For each work order in vListaOts that has an order (pedido), appends two groups tagged with
	 * that order id. The first is the external staff concepts from the order's price table (type
	 * 2), and the second is the order's work units with their amounts (type 7). Work orders
	 * without a pedido are skipped, and a failure in one query is logged while the other query
	 * still runs.
	 */
	public static void addConceptosExt(ExecuteObject object, ISincronizacionDatosResult.ListaConceptos rListaConceptos, List vListaOts)
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		CenmanEmOrdenTrabajo pOt = null;
		CenmanPedido pPedido = null;
		Object [] objRow = null;
		String strCodConcepto = null;
		
		
		for (int i=0;i<vListaOts.size();i++) {
			
			pOt = (CenmanEmOrdenTrabajo)vListaOts.get(i);
			if (!pOt.isNullIdPedido()) {
				// The pedido is read once here and serves both queries below.
				pPedido = CenmanPedido.read(object.getConnection(), pOt.getIdPedido());
				
				Object [][] objQueryValue = new Object[1][1];
				objQueryValue[0] = new Object[1];
				// The price table id comes from the pedido when the work order has none. When the
				// work order has one and the pedido also has one, the work order's own id is used.
				if (pOt.isNullIdCuadro()) {
					objQueryValue[0][0] = pPedido.getIdCuadro();
				}
				else if (!pPedido.isNullIdCuadro()) {
					objQueryValue[0][0] = pOt.getIdCuadro();
				}
				try
		        {
		            Vector vecResults = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_contr_price_table_detailed_query", object.getRequest(),
		            		object.getBundle(), object.getConnection());
		            if(!vecResults.isEmpty())
		            {
		            	Vector lConsultaDat = (Vector) vecResults.get(0);
		            	for (int j=0;j<lConsultaDat.size();j++) {
		            		
		            			objRow = (Object[])(Object[])lConsultaDat.get(j);
		                      
		                    	strCodConcepto = (String)objRow[2];
		                    	ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
		                    	rConcepto.setCodCategoria((String)objRow[1]);
		                    	rConcepto.setCodTipoHora(strCodConcepto);
		                    	// The code is category#hour type, the same format that
		                    	// addConceptos uses for type 2, for example A1#07.
		                    	rConcepto.setCodConcepto(((String)objRow[1]) + "#" + strCodConcepto);
		                    	// The hour-type description and language are obtained from
		                    	// CenManSincronizacionRondasHelper2 with table code T08, once per
		                    	// call, so each row costs extra reads.
		                    	rConcepto.setDesConcepto(((String)objRow[5]) + "#" + CenManSincronizacionRondasHelper2.obtenerDescVista((String)objRow[2], "T08"
		                    			, object.getConnection()));
		                    	rConcepto.setDesCategoria((String)objRow[5]);
		                    	rConcepto.setDesTipoHora(CenManSincronizacionRondasHelper2.obtenerDescVista(strCodConcepto, "T08"
			                    			, object.getConnection()));
		                    	rConcepto.setIdPedido(pOt.getIdPedido());
		                        rConcepto.setCodTipoCon("2");
		                        rConcepto.setCodIdioma(CenManSincronizacionRondasHelper2.obtenerIdiomaVista(strCodConcepto, "T08"
		                    			, object.getConnection()));
		                    	
		                    	rListaConceptos.addConcepto(rConcepto);
		            	}
		            }
		        }catch (GcqsQuerySystemException gcqse){
		        	Log.getInstance().error(gcqse.toString());
		        } 
				
				// A fresh argument array, keyed by the pedido id, is built for the work unit
				// query.
				objQueryValue = new Object[1][1];
				objQueryValue[0] = new Object[1];
				objQueryValue[0][0] = pPedido.getIdPedido();
				try
		        {
		            Vector vecResults = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_EM_DetailedWorkUnit_Query", object.getRequest(),
		            		object.getBundle(), object.getConnection());
		            if(!vecResults.isEmpty())
		            {
		            	Vector lConsultaDat = (Vector) vecResults.get(0);
		            	for (int j=0;j<lConsultaDat.size();j++) {
		            		
		            			objRow = (Object[])(Object[])lConsultaDat.get(j);
		                      
		                    	ISincronizacionDatosResult.ListaConceptos.Concepto rConcepto = new ISincronizacionDatosResult.ListaConceptos.Concepto();
		                    	rConcepto.setCodConcepto((String)objRow[0]);
		                    	rConcepto.setDesConcepto((String)objRow[1]);
		                    	rConcepto.setIdPedido(pOt.getIdPedido());
		                        rConcepto.setCodTipoCon("7");
		                        // Column 2 holds the unit amount as BigDecimal, which is sent as a
		                        // double.
		                        rConcepto.setImporteUuoo(((BigDecimal)objRow[2]).doubleValue());

		                    	rListaConceptos.addConcepto(rConcepto);
		            	}
		            }
		        }catch (GcqsQuerySystemException gcqse){
		        	Log.getInstance().error(gcqse.toString());
		        } 
				
			}
			
		}
		
	}
	
	/**
	 * Appends the nine concept type entries, codes 1 to 9, each with a short label. These codes
	 * match the type codes that addConceptos and addConceptosExt give each concept.
	 */
	public static void addTipoConceptos(ISincronizacionDatosResult.ListaTipoConceptos rListaTipoCon)
		throws InvalidResult
	{
		ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("1");
		rTipoCon.setDesTipoCon(_PERS_PROPIO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("2");
		rTipoCon.setDesTipoCon(_PERS_EXTERNO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("3");
		rTipoCon.setDesTipoCon(_TANTO_ALZADO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("4");
		rTipoCon.setDesTipoCon(_MATERIALES);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("5");
		rTipoCon.setDesTipoCon(_COMPRA_DIRECTA);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("6");
		rTipoCon.setDesTipoCon("OTR.");
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("7");
		rTipoCon.setDesTipoCon(_UNIDAD_OBRA);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("8");
		rTipoCon.setDesTipoCon(_OBSERVACIONES);
		rListaTipoCon.addTipoConcepto(rTipoCon);	
		rTipoCon = new ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto();
		rTipoCon.setCodTipoCon("9");
		rTipoCon.setDesTipoCon("M.P.");
		rListaTipoCon.addTipoConcepto(rTipoCon);
	}
	
	
	/**
	 * Reads the stored values of one measure over a time window through a dedicated BDI pool
	 * connection and returns them as a list of CenBdiMeasureReadingsValuesData. dFecIni is passed
	 * as the request's end date and dFecFin as its start date. Reading failures become
	 * CenBusinessRuleException with code -100, and the connection always goes to
	 * freeBDIConnection.
	 */
	public static ArrayList makeReading(long lCodMedida, Timestamp dFecIni, Timestamp dFecFin, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		ArrayList arrResult = new ArrayList();
		// The connection comes from the BDI profile rather than from the caller, so the finally
		// block below must release it.
		Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, _CLASSNAME);
		
		try {
		CenRqHeaderData header = new CenRqHeaderData(request, connBDI);
		ArrayList aDataInput = new ArrayList(1);
		ArrayList aDataOutput = null;
		CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
		medida.setMeasureCode(lCodMedida);
		medida.setEndDate(dFecIni);
		medida.setIniDate(dFecFin);
		aDataInput.add(medida);
		aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, aDataInput);
		// A null or empty answer leaves the returned list empty.
		if (aDataOutput != null && !aDataOutput.isEmpty()){
			for (int j = 0; j<aDataOutput.size(); j++) {
				CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)aDataOutput.get(j);
				
				arrResult.add(medicion);
			}

		}		
		} 
		catch(InvalidRequest e){
			throw Exception_helper.convertToCenBusinessRuleException(e,-100
					, _ERROR_METHOD, _ERROR_METHOD);
		}catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100
					, _ERROR_METHOD, _ERROR_METHOD);
		}
		finally {
			// Runs on success and on failure, so the pooled connection is never kept past this
			// call.
			freeBDIConnection(connBDI);
		}
		return arrResult;
	}
	
	/**
	 * Appends the active, non-deleted BDI elements under a start node, down to the configured tree
	 * level. When dFecUltSync is given, only elements updated since then are included. The start
	 * node is lIdNodo when positive, otherwise the user's configured MAN start element; with no
	 * start node, nothing is read or updated. Elements may carry the value of the configured
	 * grouping characteristic, and when booUpdate is set the device row records the sync date.
	 */
	public static void obtenerElemBdi(ExecuteObject object, ISincronizacionDatosResult.ListaElemBdi rListElemBdi,
									  long lIdNodo, Date dFecUltSync, CenbdtMobileDeviceData pTabletData, boolean booUpdate)
		throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, 
		GcqsQuerySystemException
	{
		long idSecElem = 0;
		String strCondFecha = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());

		Hashtable<String, String> htValorCaract = new Hashtable<String, String>();
		
		// The last sync time is formatted as day/month/year hours:minutes:seconds and converted
		// back with TO_DATE inside the condition.
		if (dFecUltSync != null)strCondFecha = " AND FEC_HOR_ACT >= TO_DATE('" + sdf.format(dFecUltSync) 
			+ "','DD/MM/YYYY HH24:MI:SS')";
		if (lIdNodo > 0) {
			idSecElem = lIdNodo;
		}
		else {
			// Without a node, the first BDI configuration row of the session user for module MAN
			// supplies the start element, whose value must be numeric text.
			List vAgrupElem = CenbdtConfigUsuBdi.search(object.getConnection(),
					   								    "USER_ID = " + object.getSession().getUser().getId() +
					   								    " AND MODULO_BDI_INI = 'MAN'", null);
			if (vAgrupElem != null && !vAgrupElem.isEmpty()) {
			CenbdtConfigUsuBdi pConfigUsu = (CenbdtConfigUsuBdi)vAgrupElem.get(0);
			idSecElem = Long.valueOf(pConfigUsu.getElementoBdiIni()).longValue();
			
			
			}
		}
		if (idSecElem > 0) { 
			// A grouping characteristic code of "0" disables the lookup. Otherwise its remainder
			// types are loaded, and obtenerCaractTec fills htValorCaract with functional code to
			// value.
			if (!("0".equals(CenManShared.getMANCodCtAgrupElem()))) {
				List lstTipoResto = CenbdeTipoResto.search(object.getConnection(), 
															"COD_CARACTERISTICA = '" + CenManShared.getMANCodCtAgrupElem() + "'", null);
				if (!lstTipoResto.isEmpty()) {
					obtenerCaractTec(object, htValorCaract, lstTipoResto, idSecElem);
				}
			}
			List vElemBdi = null;
			// Oracle walks the tree with CONNECT BY from the start element, while PostgreSQL
			// matches every element whose hierarchy code starts with the start element's code. On
			// any other database vElemBdi stays null and no element is sent.
			if(CenBdiComunHelper.isOracle()) {
				vElemBdi = CenbdeElementos.search(object.getConnection(), "NUM_NIVEL <= '" + CenManShared.getNumNivelConfigTreeBdi() + "'" + strCondFecha + 
												  " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = '" + idSecElem + "'", null);
			}
			else if(CenBdiComunHelper.isPostgreSql()) {
				vElemBdi = CenbdeElementos.search(object.getConnection(), 
													"NUM_NIVEL <= '" + CenManShared.getNumNivelConfigTreeBdi() + "'" + strCondFecha + 
														" and cod_jerarquia like (select cod_jerarquia from cenbde_elementos where id_secuencial_elementos = " + idSecElem + ") || '%'", null);			
			}
			if (vElemBdi != null && !vElemBdi.isEmpty()) {
				CenbdeElementos elementsBdi = null;
				for (int i = 0; i < vElemBdi.size(); i++) {
					elementsBdi = (CenbdeElementos)vElemBdi.get(i);
					// Deleted or inactive elements are left out, so the flags sent below are
					// always 1 for active and 0 for deleted.
					if (!elementsBdi.getCodEstadoBorrado() && elementsBdi.getCodEstadoActivo()) {
						ISincronizacionDatosResult.ListaElemBdi.ElemBdi rElemBdi = new ISincronizacionDatosResult.ListaElemBdi.ElemBdi();
						rElemBdi.setCodEstadoActivo(elementsBdi.getCodEstadoActivo() ? Long.valueOf("1") : Long.valueOf("0"));
						rElemBdi.setCodEstadoBorrado(elementsBdi.getCodEstadoBorrado() ? Long.valueOf("1") : Long.valueOf("0"));
						rElemBdi.setCodEstadoDisponible(elementsBdi.getCodEstadoDisponible() ? Long.valueOf("1") : Long.valueOf("0"));
						rElemBdi.setCodFuncional(elementsBdi.getCodFuncional());
						rElemBdi.setCodTipoElemento(elementsBdi.getCodTipoElemento());
						rElemBdi.setIdSecElementos(elementsBdi.getIdSecuencialElementos());
						rElemBdi.setIdSecInventario(elementsBdi.getIdSecuencialInventario());
						rElemBdi.setItemF(elementsBdi.getItemF());
						rElemBdi.setNomFuncional(elementsBdi.getNomFuncional());
						rElemBdi.setNumNivel(elementsBdi.getNumNivel());
						//Se informa el valor de la característica técnica de agrupación configurada
						if (htValorCaract.containsKey(elementsBdi.getCodFuncional())) {
							rElemBdi.setIdAgrupCaracTec(Long.valueOf(htValorCaract.get(elementsBdi.getCodFuncional())));
						}
						rListElemBdi.addElemBdi(rElemBdi);
					}
				}
			}
			// The sync date and audit fields are stamped only when asked and a device row was
			// given, and the update runs on the caller's connection.
			if (booUpdate && pTabletData != null)
			{
				pTabletData.setFecUltSincBdiExtended(new java.sql.Date(System.currentTimeMillis())); 
				pTabletData.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pTabletData.setUpdateProgram(_CLASSNAME);
				pTabletData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pTabletData.update(object.getConnection());
			}
		}
	}
	/**
	 * Works like obtenerCaractTec but for a list of elements. It fills htDatos with functional
	 * code to characteristic value for every element id in lstElem and every remainder type in
	 * lstTipoResto. lstElem must hold Long values, and SQL errors become CenBusinessRuleException
	 * through treatException.
	 */
	public static void obtenerCaractTecEquiposIn(ExecuteObject object, Hashtable htDatos, List lstTipoResto,
										  List lstElem)
	throws CenBusinessRuleException, GcqsQuerySystemException, SQLException
	{
		int iTam = lstTipoResto.size();
		String [] strTipoResto = new String[iTam];
		String [] strListaElem = new String[lstElem.size()];
		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		Vector vecResults = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		try{
		// Both lists are turned into string arrays because the query takes array arguments for its
		// lists of ids.
		for (int i = 0;i<iTam;i++) {
			CenbdeTipoResto pTipoResto = (CenbdeTipoResto) lstTipoResto.get(i);
			strTipoResto[i] = String.valueOf(pTipoResto.getIdTipoResto());
		}
		iTam = lstElem.size();
		for (int i = 0;i<iTam;i++) {
			strListaElem[i] = String.valueOf(((Long)lstElem.get(i)).longValue());
		}
		String strMethodName = "CENBDI_MET_GET_VALUE_CARACT_FOR_NODE_LIST";
		vecArgsForQuery.add(strTipoResto);
		vecArgsForQuery.add(strListaElem);
		// The query system expects a vector of argument lists, one per query, so the single
		// argument list is wrapped once more.
		vecArgsValues.addElement(vecArgsForQuery);
		querySystem =
				new GcqsQuerySystem(strMethodName, vecArgsValues,
					object.getSession().getUser().getId(),
						object.getSession().getUser().getName(),
							object.getSession().getProfile().getId(),
								object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		vecResults = querySystem.getResults();
		
		long lResultsize = vecResults.size();

		if (lResultsize > 0 && vecResults.elementAt(0) != null)
		{
			Vector vecAux = (Vector) vecResults.elementAt(0);
			// Each result entry is a vector whose element 1 is the open ResultSet.
			rs = (ResultSet) vecAux.elementAt(1);
			while (rs.next()) {
				String strCodFunc = rs.getString("COD_FUNCIONAL");
				String strValor = rs.getString("VALORTIPO");
				
				// A repeated functional code keeps the last value read.
				htDatos.put(strCodFunc, strValor);
			}
		}
		}
		catch (SQLException ex) 
		{
			Log.getInstance().info("Error:" + ex.getMessage());
			// treatException always throws, so an SQL error ends the method with
			// CenBusinessRuleException after the finally block runs.
			treatException(ex, _ACCESS_ERROR);

		} finally 
		{
			querySystem.closeStatements();
			rs.close();
		}	
	}

	
	/**
	 * Writes one download record per work order in vOts, stamped with the user and device that
	 * downloaded it. The device row is found by device code and MAC when a code is sent, and by
	 * PDA name and MAC otherwise. A RACF user from the request replaces lIdUsuario when the
	 * installation enables that check and the login exists.
	 */
	public static void guardarRegOtsDesc(List vOts, long lIdUsuario,
			ISincronizacionDatosRequest request, ExecuteObject object)
	throws InvalidRequest, SQLException, CenBusinessRuleException
	{
		List lstUser;
		CenmanEmOrdenTrabajo pOt;
		GcssUser pUser = null;
		Log log = Log.getInstance();
		List lstMobDevData;
		// A missing tablet id becomes an empty string for the MAC condition and the log lines.
		String macTablet = (request.getGlobal().existsIdTablet()) ? request.getGlobal().getIdTablet() : "";
		
		if (request.getGlobal().getCodTablet() != null && macTablet != null) {
			lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
					  "CODIGO = '" +  escapeSql(request.getGlobal().getCodTablet()) + "' AND MAC_ADRESS = '" + escapeSql(macTablet) + "'", null);
		} else {
			lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), 
					  "CODIGO = '" +  escapeSql(request.getGlobal().getNombrePDA()) + "' AND MAC_ADRESS = '" + escapeSql(macTablet) + "'", null);
		}
		
		// The RACF login is upper-cased before it is matched against LOGIN_NAME; if no user is
		// found, lIdUsuario is kept.
		if (request.existsUserRacf() && checkInstalationParamValidateUserRacf(object.getConnection())){
			lstUser = GcssUser.search(object.getConnection(), 
					  "LOGIN_NAME = '" +  escapeSql(request.getUserRacf().toUpperCase()) +"'", null);
			if (lstUser != null && !lstUser.isEmpty()) {
				pUser = (GcssUser)lstUser.get(0);
			}
		}
		for (int i = 0; i < vOts.size(); i++)
		{
			pOt = (CenmanEmOrdenTrabajo)vOts.get(i);
			log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
			CenmanEmOtDescargas pCenmanEmOtDesc = new CenmanEmOtDescargas();
			pCenmanEmOtDesc.newId(object.getConnection());
			if (pUser == null) {
				pCenmanEmOtDesc.setUserId(lIdUsuario);
			}
			else {
				pCenmanEmOtDesc.setUserId(pUser.getUserId());
			}
			log.info("Usuario: " + pCenmanEmOtDesc.getUserId());
			
			log.info("Ot: " + pOt.getIdOt());
			pCenmanEmOtDesc.setIdOt(pOt.getIdOt());
			// Without a device code, a missing device is recorded as id 0 and the record is still
			// written.
			if (request.getGlobal().getCodTablet() == null) {
				if (lstMobDevData != null && !lstMobDevData.isEmpty()) {
					CenbdtMobileDeviceData pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
					pCenmanEmOtDesc.setIdTablet(pMobDevData.getIdDeviceData());
				}
				else {
					pCenmanEmOtDesc.setIdTablet(0);
				}
				log.info("[2]Tablet: " + pCenmanEmOtDesc.getIdTablet() + " (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");
			} 
			else {
				// With a device code, a missing device aborts through treatException, which throws
				// the _PDA_NOT_FOUND error. Records already inserted for earlier orders in this
				// loop are not removed here.
				if (!lstMobDevData.isEmpty()) {				
					CenbdtMobileDeviceData pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
					pCenmanEmOtDesc.setIdTablet(pMobDevData.getIdDeviceData());
					log.info("[1]Tablet: " + pCenmanEmOtDesc.getIdTablet() + " (Usuario PDA: " + request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");
				}
				else {
					log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: " + request.getGlobal().getNombrePDA() 
							   + "y la mac: " + macTablet);
					treatException(null, _PDA_NOT_FOUND);
				}
			}
			// Each new record starts with the state text (vacio).
			pCenmanEmOtDesc.setCodEstado("(vacio)");
			log.info("Estado: " + pCenmanEmOtDesc.getCodEstado());
			pCenmanEmOtDesc.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtDesc.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtDesc.setUpdateProgram(_CLASSNAME);
		    pCenmanEmOtDesc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		    // insert runs after newId has assigned the key, so the log line below can show it.
		    pCenmanEmOtDesc.insert(object.getConnection());
			log.info("Registro creado. ID_EM_OT_DESCARGAS = " + pCenmanEmOtDesc.getIdEmOtDescargas());
		}
	}
	
	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escapeSql(String value)
	{
		// String.valueOf turns a null value into the text null before the quotes are doubled; for
		// example it's becomes it''s.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Asks the interface configured for permit data for the work permits of every order in vOtLst.
	 * It appends one permit per returned row and adds each permit's element id to vElementos once.
	 * An empty or null order list skips the call.
	 */
	public static void addDatosPermTrab(Connection conn, List vOtLst, Request request
            , ISincronizacionDatosResult.ListaOtPermisosTrab rListaPt, List vElementos)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		  ArrayList inputParams = new ArrayList();
	      ArrayList inputLabels = new ArrayList();
	      CenmanEmOrdenTrabajo pOt = null;
	      Vector vOtParam = new Vector();
	      if (vOtLst != null && !vOtLst.isEmpty()) {
	         for (int i=0; i<vOtLst.size(); i++) {
	            pOt = (CenmanEmOrdenTrabajo) vOtLst.get(i);
	            vOtParam.add(pOt.getIdOt());
	         }
	         
	         // The interface receives a single input named vListaOts that holds the order ids.
	         inputLabels.add("vListaOts");
	         inputParams.add(vOtParam);
	                  
	         CenRqHeaderData rqHeaderData = new CenRqHeaderData(request, conn);
	         Log.getInstance().info("Llamando a interfaz: " + CenManShared.getCodIntOpePtData());
	         ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodIntOpePtData(), inputParams, inputLabels);
	         
	         if (outputData != null && !outputData.isEmpty())
	         {
	            // Only the first output is read, and it must be an ArrayList of rows; each row is
	            // a List with fixed positions 0 to 9.
	            Object obj = outputData.get(_INPUT);
	            if (obj != null && obj instanceof ArrayList)
	            {
	                ArrayList arrLstReturn = (ArrayList) obj;
	                if (!arrLstReturn.isEmpty())
	                {                    
	                    for (int i = 0; i < arrLstReturn.size(); i++)
	                    {
	                    	ISincronizacionDatosResult.ListaOtPermisosTrab.PermisoTrab pPerm = 
	                    			new ISincronizacionDatosResult.ListaOtPermisosTrab.PermisoTrab();
	                        List vDatosPt = (List)arrLstReturn.get(i);
	                    	// Positions 0, 1 and 4 must be Long and position 5 a java.sql.Date;
	                    	// other types raise ClassCastException.
	                    	pPerm.setIdPermisoTrab((Long)vDatosPt.get(0));
	                    	pPerm.setIdOt((Long)vDatosPt.get(1));
	                    	pPerm.setCodPermiso((String)vDatosPt.get(2));
	                    	pPerm.setEstado((String)vDatosPt.get(3));
	                    	pPerm.setIdSecElementos((Long)vDatosPt.get(4));

	                    	pPerm.setFecSolic((java.sql.Date)vDatosPt.get(5));
	                    	if (vDatosPt.get(6) != null) {
	                    	   pPerm.setFecEjec((java.sql.Date)vDatosPt.get(6));
	                    	}
	                    	// Optional text fields are skipped when null or empty, and the
	                    	// requesting area code is replaced by its description from view M04.
	                    	if (vDatosPt.get(7) != null && !vDatosPt.get(7).equals("")) {
	                    	   pPerm.setAreaSolic(CenManSincronizacionRondasHelper2.obtenerDescVista((String)vDatosPt.get(7), "M04", conn));
	                    	}
	                    	if (vDatosPt.get(8) != null && !vDatosPt.get(8).equals("")) {
		                       pPerm.setEjecutor((String)vDatosPt.get(8));
		                    }
	                    	if (vDatosPt.get(9) != null && !vDatosPt.get(9).equals("")) {
	                     	   pPerm.setSupervisor((String)vDatosPt.get(9));
	                     	}
	                    	rListaPt.addPermisoTrab(pPerm);
	                    	// Element ids are Long, so contains matches by value and each element
	                    	// is listed once.
	                    	if (!vElementos.contains((Long)vDatosPt.get(4)))
	                		{
	                			vElementos.add((Long)vDatosPt.get(4));
	                		}
	                    }
	                }
	            }
	         }
	      }
	}

	/**
	 * Obtiene el histórico de mediciones para las plantillas indicadas
	 */
	public static void obtenerHistoricoMedidasRondasOpt(List vPlantillas, ExecuteObject object, ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist) throws CenBusinessRuleException, SQLException, InvalidResult {
		// For each template, runs the measures query and appends up to the configured maximum
		// number of values per measure code. The counter is keyed by measure code alone and shared
		// across all templates in vPlantillas. For example, with a maximum of 3, the fourth value
		// read for code 1200 is skipped even if it belongs to another template.
		if (!vPlantillas.isEmpty()) {
			ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
			
			//Fecha de inicio de la consulta: 1 mes atrás (desde el día siguiente al actual)
			Calendar cal = Calendar.getInstance();
			// The calendar ends up one month before tomorrow; from the 15th of a month it moves to
			// the 16th of the previous month.
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.add(Calendar.DAY_OF_YEAR, 1);
			cal.add(Calendar.MONTH, -1);
			
			List lConsultMeasures = null;
			List vecResults = null;
			String strMethodName2 = "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD";
			Object [][] objQueryValue = new Object[1][1];
			Object[] objMeasure =  null;
			java.sql.Date dFecMed = null;
			//Se mostrarán el número máximo indicado por medida
			Hashtable htMedidasCont = new Hashtable();
			long lCont = 0;
			// Maximum number of values per measure, taken from shared configuration.
			long lNumMaxVal = CenManShared.getManNumValGrafRondas();
			boolean booAdd = true;
			
			try {
				//Se recorre el listado de plantillas
				for (int j=0;j<vPlantillas.size();j++) {
					objQueryValue = new Object[1][1];
					objQueryValue[0] = new Object[1];
					// The template id is sent to the query as text.
					objQueryValue[0][0] = String.valueOf((Long)vPlantillas.get(j)); 
					
					vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName2,
							object.getRequest(), object.getBundle(), object.getConnection());
					
					if(!vecResults.isEmpty()) {
						lConsultMeasures = (Vector) vecResults.get(0);
					}
					Log.getInstance().info("Procesando plantilla: " + (Long)vPlantillas.get(j) + " Resultados:" + lConsultMeasures.size());
					for (int k=0;k < lConsultMeasures.size();k++) {
						
						objMeasure = (Object[])(Object[])lConsultMeasures.get(k);
						// The measure code is read from column 1 as BigDecimal and used as a text
						// key for the counter.
						String strCodMedida = String.valueOf(((BigDecimal)objMeasure[1]).longValue());
						
						// The first row for a code stores 1 and is added; each later row
						// increments the count and is added only while the count stays at or below
						// the maximum.
						if (htMedidasCont.containsKey(strCodMedida)) {
							lCont = ((Long)htMedidasCont.get(strCodMedida)).longValue();
							lCont++;
							
							htMedidasCont.put(strCodMedida, lCont);
							if (lCont <= lNumMaxVal) {
								booAdd = true; 
							}
							else {
								booAdd = false;
							}
						} 
						else {
							htMedidasCont.put(strCodMedida, 1L);
							booAdd = true;
						}
						if (booAdd) {
							rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();
							
							rMed.setIdPlantilla(((BigDecimal)objMeasure[0]).longValue());
							rMed.setCodMedida(((BigDecimal)objMeasure[1]).toString());
							try
	                        {
	                           // The date column may come back as java.sql.Date or as Timestamp.
	                           // The Date cast is tried first, and a ClassCastException switches
	                           // to the Timestamp path.
	                           dFecMed = (java.sql.Date)objMeasure[2];
	                             rMed.setFecha(new Date(dFecMed.getTime()));
	                        } catch (ClassCastException ex) 
	                        {
	                             rMed.setFecha(new Date(((Timestamp)objMeasure[2]).getTime()));
	                        }
							
							rMed.setValorNum(((BigDecimal)objMeasure[3]).doubleValue());
							
							rListamMedHist.addMedida(rMed);
						}
					}
					
				}
			} catch (GcqsQuerySystemException gcqse){
					// Query failures roll back the caller's connection and are swallowed, so
					// values already appended stay in the list.
					Log.getInstance().error(gcqse.toString());
					object.getConnection().rollback();
			} catch (InvalidRequest ex) {
				Log.getInstance().error(ex.toString());
				object.getConnection().rollback();
			}
		}
	}


	/**
	 * History loader that uses the BDI reading service instead of querying tables. For each
	 * template it reads the template's measures through a dbcenman connection and requests each
	 * measure's values from now back the configured number of days. Every returned value is
	 * appended, with no per-measure maximum and no date on the entry.
	 */
	public static void cenmanEmGetMeasuresSyncAllNewMtd(List vPlantillas, ExecuteObject object, ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist) throws CenBusinessRuleException, SQLException, InvalidResult {
		Connection connOcenmt=null;
	      Pool dbPool = null;
	      String idPlantilla;
	      Date fechaIni=null;
	      Date fechaFinal= null;
	      ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList=null;
	      ArrayList<CenBdiMeasureReadingsValuesData> arrResult=null;
	      CenBdiMeasureReadingsRequestData measure=null;
	      ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
	      List lstPlantMedidas;
	      int i;
	      final String _NAME_CLASS = "CenManSincronizacionRondasHelper";
	      
	      
	      			
	      		try{
	      			dbPool = Pool.getInstance();
		            connOcenmt = dbPool.getConnection("dbcenman", _NAME_CLASS);
		            
		            fechaIni=new Date(System.currentTimeMillis());
		            
		            // The window starts MAN_dias_atras_graf_rondas days before now; 30 days is 30
		            // × 86400000 = 2,592,000,000 ms. A non-numeric setting throws
		            // NumberFormatException, which this method does not catch.
		            Long operacion = System.currentTimeMillis() - (Long.parseLong(CenManShared.getCteValueWithOutException("MAN_dias_atras_graf_rondas")) * 86400000L );
		            
		            fechaFinal = new Date(operacion);
		            
		    		// iniDate is the current moment and endDate the past bound; they go to the
		    		// request's end and start fields respectively.
		    		Timestamp iniDate = new Timestamp(fechaIni.getTime());
		    		Timestamp endDate = new Timestamp(fechaFinal.getTime());
		    		
		    		//Empiezo el bucle por el id PLANTILLA para recuperar cada medida
		            for(int j=0; j<vPlantillas.size();j++){
		            	idPlantilla = String.valueOf((Long)vPlantillas.get(j));
		            	//Busco la plantilla de medidas y recorro la lista para sacar las mediciones
		            	lstPlantMedidas = CenmanEmPlantMedidas.search(connOcenmt, "ID_PLANTILLA = " + idPlantilla, null);
		            	for(i=0; i<lstPlantMedidas.size(); i++){
		            		// A new single-element request list is built for each measure, so each
		            		// makeReading call covers exactly one measure.
		            		measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		            		measure = new CenBdiMeasureReadingsRequestData();
		    				measure.setEndDate(iniDate);
		    				measure.setIniDate(endDate);
		            		CenmanEmPlantMedidas medidas = (CenmanEmPlantMedidas)lstPlantMedidas.get(i);
		    				Log.getInstance().info("Procesando registros");
		    				
		    				measure.setMeasureCode(medidas.getCodMedida());
		    				measureRequestList.add(measure);	   
		    			 // Calls the list overload of makeReading, which opens and frees its own
		    			 // dbcenman connection besides the one held here.
		    			 arrResult = makeReading(measureRequestList, object.getRequest());
		            	for(int k=0;k<arrResult.size();k++){
		            		rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();
		            		rMed.setIdPlantilla(medidas.getIdPlantilla());
		            		rMed.setCodMedida(String.valueOf(medidas.getCodMedida()));
		            		rMed.setValorNum(arrResult.get(k).getValue());
		            		rListamMedHist.addMedida(rMed);
		            	}
		            	}
		            }
	      		}catch (InvalidResult e) {
					// An InvalidResult from adding entries is printed and swallowed; the finally
					// block still frees the connection.
					e.printStackTrace();
				}finally {
					// The connection is freed under the same profile and owner name that were used
					// to get it.
					if (connOcenmt != null) dbPool.freeConnection("dbcenman", _NAME_CLASS, connOcenmt);
				}
	      
	}
	
	/**
	 * Sends a batch of reading requests with execution type 1 and returns all values received, in
	 * the order received. It borrows a dbcenman connection only to build the request header, and
	 * it always frees that connection. InvalidRequest and BusinessRuleException are printed and
	 * swallowed, so the caller gets an empty or partial list instead of an error.
	 */
	public static ArrayList makeReading(List<CenBdiMeasureReadingsRequestData> lstRequestListPrueba, Request request) {
		final String _NAME_CLASS = "CenManSincronizacionRondasHelper";
		ArrayList arrResult = new ArrayList();
		Connection connOcenmt=null;
		try {
	        Pool dbPool = null;
	        CenBdiMeasurementReadingsData measurementReadingsData=null;
	        
	        dbPool = Pool.getInstance();
	        connOcenmt = dbPool.getConnection("dbcenman", _NAME_CLASS);
	        
			ArrayList<CenBdiMeasureReadingsValuesData> lstReturn=null;
			CenRqHeaderData header = new CenRqHeaderData(request, connOcenmt);
			measurementReadingsData = new CenBdiMeasurementReadingsData();
			measurementReadingsData.setExecutionType(1);
			// The request list is cast to ArrayList, so callers must pass an ArrayList or a
			// ClassCastException results.
			lstReturn=CenBdiMeasureReadingsHelper.getMeasurementReadings(header,(ArrayList)lstRequestListPrueba, measurementReadingsData);
			if (lstReturn != null && !lstReturn.isEmpty()){
				Log.getInstance().info("Medidas recibidas: " + lstReturn.size());
				for (int i = 0; i<lstReturn.size(); i++){
					CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData) lstReturn.get(i);					
					arrResult.add(medicion);
				}
			}
		}catch(InvalidRequest e){
			e.printStackTrace();
		}
		catch(BusinessRuleException e){
			e.printStackTrace();
		}
		finally {
			if (connOcenmt != null) Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOcenmt);
		}
		return arrResult;
	}
	
	/**
	 * Appends one priority per row of code table M0D, copying code, description and language.
	 */
	public static void obtenerListadoPrioridades(Connection conn, ISincronizacionDatosResult.ListaPrioridades rListPrioridades) 
		throws SQLException, InvalidResult
	{
		List vTabla = null;
		vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0D'", null);
		int lTam = vTabla.size();
		for (int i=0;i<lTam;i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			ISincronizacionDatosResult.ListaPrioridades.Prioridad rPrioridad = 
					new ISincronizacionDatosResult.ListaPrioridades.Prioridad();
			rPrioridad.setCodPrioridad(pTabla.getCod());
			rPrioridad.setDesPrioridad(pTabla.getDes());
			rPrioridad.setCodIdioma(pTabla.getCodIdioma());
			rListPrioridades.addPrioridad(rPrioridad);
		}
	}
	
	/**
	 * Appends one operating condition per row of code table M0C, copying code, description and
	 * language.
	 */
	public static void obtenerListadoCondOperacion(Connection conn
								, ISincronizacionDatosResult.ListaCondOperacion rListCondOper) 
		throws SQLException, InvalidResult
	{
		List vTabla = null;
		vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0C'", null);
		int lTam = vTabla.size();
		for (int i=0;i<lTam;i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			ISincronizacionDatosResult.ListaCondOperacion.CondOperacion rCondOperacion = 
						new ISincronizacionDatosResult.ListaCondOperacion.CondOperacion();
			rCondOperacion.setCodCondOperacion(pTabla.getCod());
			rCondOperacion.setDesCondOperacion(pTabla.getDes());
			rCondOperacion.setCodIdioma(pTabla.getCodIdioma());
			rListCondOper.addCondOperacion(rCondOperacion);
		}
	}
	
	/**
	 * Appends the motives of code table M0V.
	 */
	public static void obtenerListaMotivos(Connection conn, ISincronizacionDatosResult.ListaMotivos rListMotivos) 
		throws SQLException, InvalidResult, CenBusinessRuleException
	{
		List vTabla = null;
		vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V'", null);
		int lTam = vTabla.size();
		for (int i=0;i<lTam;i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			ISincronizacionDatosResult.ListaMotivos.Motivo rMotivos = 
					new ISincronizacionDatosResult.ListaMotivos.Motivo();
			// A row whose code equals any of the five motive codes returned by these CenManShared
			// getters is skipped; every other row is sent.
			if (!pTabla.getCod().equals(CenManShared.getMotivoEsperaPDA())
					&&
				!pTabla.getCod().equals(CenManShared.getMotivoEspera25k())
				&& 
				!pTabla.getCod().equals(CenManShared.getMotivoEsperaDescPDA())
				&& 
				!pTabla.getCod().equals(CenManShared.getMotivoCompletadoPDA())
				&&
				!pTabla.getCod().equals(CenManShared.getMotivoRecuperadoPDA())
				) {
				rMotivos.setCodigo(pTabla.getCod());
				rMotivos.setDescripcion(pTabla.getDes());
				rMotivos.setCodIdioma(pTabla.getCodIdioma());
				rListMotivos.addMotivo(rMotivos);
			
			}
		}
	}
	
	/**
	 * Fills five catalogs for fault reporting. It first sends every fault type row from
	 * CenmanTipoAveria, then symptoms, effects, causes and corrective actions from one query whose
	 * TIPO column decides the target list. Rows with any other TIPO are ignored, and a null TIPO
	 * raises NullPointerException.
	 */
	public static void obtenerArbolAverias(ExecuteObject object, ISincronizacionDatosResult.ListaTipoFallo rListaTipFallo, 
							  ISincronizacionDatosResult.ListaSintomas rListaSintomas, 
							  ISincronizacionDatosResult.ListaEfectos rListaEfectos, 
							  ISincronizacionDatosResult.ListaCausas rListaCausas, 
							  ISincronizacionDatosResult.ListaAccionesCor rListaAcciones) 
		throws CenBusinessRuleException, SQLException, InvalidResult, GcqsQuerySystemException
	{
		int lTam = 0;
		// An empty condition reads the whole table.
		List lstTipoAveria = CenmanTipoAveria.search(object.getConnection(), "", null);
		lTam = lstTipoAveria.size();
		for (int i=0;i<lTam;i++)
		{
			CenmanTipoAveria pTipoAveria = (CenmanTipoAveria) lstTipoAveria.get(i);
			ISincronizacionDatosResult.ListaTipoFallo.Fallo rFallo = 
					new ISincronizacionDatosResult.ListaTipoFallo.Fallo();
			rFallo.setCodigo(pTipoAveria.getTipoAveria());
			rFallo.setDescripcion(pTipoAveria.getDesAveria());
			rFallo.setIdAveria(pTipoAveria.getIdAveria());
	
			
			rListaTipFallo.addFallo(rFallo);
		}
		
		List vecArgsForQuery = new Vector();
		Vector vecArgValues = new Vector();
		Vector vecResults = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		try {
			String strMethodName = "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD";
		
			// The query takes no arguments, but the query system still needs one empty argument
			// list.
			vecArgValues.addElement(vecArgsForQuery);
			querySystem = new GcqsQuerySystem(strMethodName, vecArgValues,
					object.getSession().getUser().getId(),
					object.getSession().getUser().getName(),
					object.getSession().getProfile().getId(),
					object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
		
			vecResults = querySystem.getResults();
			long lResultsize = vecResults.size();
	
			if (lResultsize > 0 && vecResults.elementAt(0) != null)
			{
				Vector vecAux = (Vector) vecResults.elementAt(0);
				rs = (ResultSet) vecAux.elementAt(1);
				while (rs.next()) {
					String strCodigo = rs.getString("CODIGO");
					String strDesc = rs.getString("DESCRIPCION");
					String strTipo = rs.getString("TIPO");
					if (strTipo.equals(_SINTOMA)) {
						ISincronizacionDatosResult.ListaSintomas.Sintoma rSintoma = 
								new ISincronizacionDatosResult.ListaSintomas.Sintoma();
						rSintoma.setCodigo(strCodigo);
						rSintoma.setDescripcion(strDesc);
						rListaSintomas.addSintoma(rSintoma);
					} else if (strTipo.equals(_EFECTO)) {
						ISincronizacionDatosResult.ListaEfectos.Efecto rEfecto = 
								new ISincronizacionDatosResult.ListaEfectos.Efecto();
						rEfecto.setCodigo(strCodigo);
						rEfecto.setDescripcion(strDesc);
						rListaEfectos.addEfecto(rEfecto);
					} else if (strTipo.equals(_CAUSA)) {
						ISincronizacionDatosResult.ListaCausas.Causa rCausa = 
								new ISincronizacionDatosResult.ListaCausas.Causa();
						rCausa.setCodigo(strCodigo);
						rCausa.setDescripcion(strDesc);
						rListaCausas.addCausa(rCausa);
					} else if (strTipo.equals(_ACCION)) {
						ISincronizacionDatosResult.ListaAccionesCor.AccionCor rAccion = 
								new ISincronizacionDatosResult.ListaAccionesCor.AccionCor();
						rAccion.setCodigo(strCodigo);
						rAccion.setDescripcion(strDesc);
						rListaAcciones.addAccionCor(rAccion);
					}
					
				}
			}
		} catch (SQLException ex) 
		{
			Log.getInstance().info(ex.getMessage());
			// SQL errors are rethrown as CenBusinessRuleException by treatException after the
			// finally block closes the results.
			treatException(ex, _ACCESS_ERROR);
			
		} finally 
		{
			rs.close();
			querySystem.closeStatements();
		}
	}
	
	/**
	 * Fills htDatos, keyed by functional code, with the value of the remainder types in
	 * lstTipoResto for the nodes that the query returns for lIdNodo. obtenerElemBdi calls it
	 * before building elements so that each element can carry its grouping value.
	 */
	public static void obtenerCaractTec(ExecuteObject object, Hashtable htDatos, List lstTipoResto,
										  long lIdNodo)
	throws CenBusinessRuleException, SQLException, InvalidResult, GcqsQuerySystemException
	{
		int iTam = lstTipoResto.size();
		String [] strTipoResto = new String[iTam];
		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		Vector vecResults = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		try{
		for (int i = 0;i<iTam;i++) {
			CenbdeTipoResto pTipoResto = (CenbdeTipoResto) lstTipoResto.get(i);
			strTipoResto[i] = String.valueOf(pTipoResto.getIdTipoResto());
		}
		String strMethodName = "CENBDI_MET_GET_VALUE_CARACT_FOR_NODES";
		vecArgsForQuery.add(strTipoResto);
		// The node id is passed as text alongside the array of remainder type ids.
		vecArgsForQuery.add(String.valueOf(lIdNodo));
		vecArgsValues.addElement(vecArgsForQuery);
		querySystem =
				new GcqsQuerySystem(strMethodName, vecArgsValues,
					object.getSession().getUser().getId(),
						object.getSession().getUser().getName(),
							object.getSession().getProfile().getId(),
								object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		vecResults = querySystem.getResults();
		
		long lResultsize = vecResults.size();

		if (lResultsize > 0 && vecResults.elementAt(0) != null)
		{
			Vector vecAux = (Vector) vecResults.elementAt(0);
			rs = (ResultSet) vecAux.elementAt(1);
			while (rs.next()) {
				String strCodFunc = rs.getString("COD_FUNCIONAL");
				String strValor = rs.getString("VALORTIPO");
				
				htDatos.put(strCodFunc, strValor);
			}
		}
		}
		catch (SQLException ex) 
		{
			Log.getInstance().info(ex.getMessage());
			treatException(ex, _ACCESS_ERROR);
	
		} finally 
		{
			querySystem.closeStatements();
			rs.close();
		}	
	}
	
	/**
	 * Appends executor services from code table M04. Entries whose node equals the tablet's node
	 * come first. The method falls back to the company root node from shared configuration only
	 * when lIdNodoTablet is 0 or negative, or when no entry matches.
	 */
	public static void obtenerListadoServEjecutor(ExecuteObject object, ISincronizacionDatosResult.ListaServEjecutor rListServEjecutor, 
														long lIdNodoTablet) 
		throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException
	{
		List vTabla = null;
		boolean booServAdded = false;
		Long nodoConexion = null;
		
		vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M04'", null);
				
		nodoConexion = Long.valueOf(CenManShared.getManNodoRaizEmpresa());
		
		
		int lTam = vTabla.size();
		for (int i = 0; i < lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
			// For example, tablet node 12 with two M04 rows on node 12 sends only those two, and
			// the root-node pass is skipped.
			if (lIdNodoTablet > 0 && pTabla.getNodo() == lIdNodoTablet) {
				ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor rServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor();
				rServEjecutor.setCodServEjecutor(pTabla.getCod());
				rServEjecutor.setDesServEjecutor(pTabla.getDes());
				rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
				rListServEjecutor.addServEjecutor(rServEjecutor);
				
				booServAdded = true;	
			}
		}
		// Fallback pass over the same rows, keeping those on the company root node.
		if (!booServAdded) {
			for (int i = 0; i < lTam; i++) {
				CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
				if (nodoConexion == null) {
					ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor rServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor();
					rServEjecutor.setCodServEjecutor(pTabla.getCod());
					rServEjecutor.setDesServEjecutor(pTabla.getDes());
					rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
					rListServEjecutor.addServEjecutor(rServEjecutor);
				}
				else if (pTabla.getNodo() == nodoConexion.longValue()) {
					ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor rServEjecutor = new ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor();
					rServEjecutor.setCodServEjecutor(pTabla.getCod());
					rServEjecutor.setDesServEjecutor(pTabla.getDes());
					rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
					rListServEjecutor.addServEjecutor(rServEjecutor);
				}
			}
		}
	

		
	}
	
	/**
	 * Appends the work types that the query returns for tablet node lIdNodoTablet, reading id,
	 * code and description from the result columns.
	 */
	public static void obtenerListadoTipoTrabajo(ExecuteObject object, 
								 ISincronizacionDatosResult.ListaTipoTrabajo rListTipoTrabajo,
								 long lIdNodoTablet) 
		throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException													
	{
		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		Vector vecResults = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet resList = null;
		String strMethodName = "CENMAN_EM_TYPE_WORK_BY_NODE_ONLY";
		vecArgsForQuery.add(String.valueOf(lIdNodoTablet));
		vecArgsValues.addElement(vecArgsForQuery);

		querySystem =
				new GcqsQuerySystem(strMethodName, vecArgsValues,
					object.getSession().getUser().getId(),
						object.getSession().getUser().getName(),
							object.getSession().getProfile().getId(),
								object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		vecResults = querySystem.getResults();
		
		long lResultsize = vecResults.size();
		if (lResultsize > 0 && vecResults.elementAt(0) != null)
		{
			Vector vecAux = (Vector) vecResults.elementAt(0);
			resList = (ResultSet) vecAux.elementAt(1);
			while (resList.next()) {
				//ahora rellenamos la estructura de resultado
				ISincronizacionDatosResult.ListaTipoTrabajo.TipoTrabajo rTipoTrabajo = 
						new ISincronizacionDatosResult.ListaTipoTrabajo.TipoTrabajo();
				// The id column is read as text and converted with Long.valueOf, so a null id
				// raises NumberFormatException.
				rTipoTrabajo.setIdTipoTrabajo(Long.valueOf(resList.getString("ID_TIPO_TBJO")));
				rTipoTrabajo.setCodTipoTrabajo(resList.getString("COD_TIPO_TBJO"));
				rTipoTrabajo.setDesTipoTrabajo(resList.getString("DES_TIPO_TBJO"));
				rListTipoTrabajo.addTipoTrabajo(rTipoTrabajo);	
			}
		}
		resList.close();
		querySystem.closeStatements();
	}
	
    /**
     * Appends grouping values from code table I17, sending the table code as the characteristic id
     * and the description as its value.
     */
    public static void obtenerListadoAgrupElem(Connection conn, ISincronizacionDatosResult.ListaValAgrupCt rListaValAgrup) 
    	throws SQLException, InvalidResult
    {
    	List vTabla = null;
    	vTabla = CenbdtTabla.search(conn, "IDTAB = 'I17'", null);
    	int lTam = vTabla.size();
    	for (int i = 0; i < lTam; i++) {
    		CenbdtTabla pTabla = (CenbdtTabla) vTabla.get(i);
    		ISincronizacionDatosResult.ListaValAgrupCt.Agrupacion rAgrup = 
    				new ISincronizacionDatosResult.ListaValAgrupCt.Agrupacion();
    		rAgrup.setIdCaracteristica(pTabla.getCod());
    		rAgrup.setValorCaracteristica(pTabla.getDes());
    		rListaValAgrup.addAgrupacion(rAgrup);
    	} 
    }
	
	/**
	 * Appends every enumeration value used by round lIdRonda through one UNION ALL query. It
	 * covers values attached to the round's measures and values attached to template routine tasks
	 * whose code matches one of the round's tasks.
	 */
	public static void addDatosMedidasEnum(List vOtMed, Connection conn,
            ISincronizacionDatosResult.ListaMedidasEnum rListaMed, Hashtable htMedidasEnum, Hashtable htMedPers,
            long lIdRonda)
		throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException
	{
		ISincronizacionDatosResult.ListaMedidasEnum.MedidaEnum rMedidaEnum = null;
		String strQuery = "";
		// The routine-task enumeration type is stored as text, so Oracle converts it with
		// TO_NUMBER and the other branch with CAST AS INTEGER; the other branch also casts it in
		// the join condition.
		if (CenBdiComunHelper.isOracle()) {
			strQuery = "SELECT CENBDM_MEDIDAS.cod_tipo_enum, ID_ENUM, COD_ENUM, DES_ENUM FROM " +
					"CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS, CENBDM_MED_ENUM WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA " +
					"AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = " + lIdRonda + " AND CENBDM_MEDIDAS.COD_TIPO_ENUM = CENBDM_MED_ENUM.COD_TIPO_ENUM " +
					"UNION ALL SELECT TO_NUMBER(CENMAN_EM_PLANT_TAREAS_RUTINA.cod_tipo_enum), ID_ENUM,  COD_ENUM, DES_ENUM FROM cenman_em_ronda_tareas_rutinas, CENBDM_MED_ENUM, " +
					"CENMAN_EM_PLANT_TAREAS_RUTINA WHERE cenman_em_ronda_tareas_rutinas.ID_RONDA = " + lIdRonda + 
					" AND CENMAN_EM_PLANT_TAREAS_RUTINA.COD_TIPO_ENUM = CENBDM_MED_ENUM.COD_TIPO_ENUM AND " +
					"CENMAN_EM_PLANT_TAREAS_RUTINA.CODIGO = cenman_em_ronda_tareas_rutinas.COD_TAREA"; 
			
		}
		else {
			strQuery = "SELECT CENBDM_MEDIDAS.cod_tipo_enum, ID_ENUM, COD_ENUM, DES_ENUM FROM " +
					"CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS, CENBDM_MED_ENUM WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA " +
					"AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = " + lIdRonda + " AND CENBDM_MEDIDAS.COD_TIPO_ENUM = CENBDM_MED_ENUM.COD_TIPO_ENUM " +
					"UNION ALL SELECT CAST(CENMAN_EM_PLANT_TAREAS_RUTINA.cod_tipo_enum as INTEGER),  ID_ENUM, COD_ENUM, DES_ENUM FROM cenman_em_ronda_tareas_rutinas, CENBDM_MED_ENUM, " +
					"CENMAN_EM_PLANT_TAREAS_RUTINA WHERE cenman_em_ronda_tareas_rutinas.ID_RONDA = " + lIdRonda + 
					" AND cast(CENMAN_EM_PLANT_TAREAS_RUTINA.COD_TIPO_ENUM as INTEGER) =  CENBDM_MED_ENUM.COD_TIPO_ENUM AND " +
					"CENMAN_EM_PLANT_TAREAS_RUTINA.CODIGO = cenman_em_ronda_tareas_rutinas.COD_TAREA";
			
		}
		PreparedStatement prepSt = conn.prepareStatement(strQuery);
		// UNION ALL keeps duplicates, so an enumeration used by several measures or tasks appears
		// once per use.
		ResultSet result = prepSt.executeQuery();
		try {
			while(result.next()) {
				rMedidaEnum = new ISincronizacionDatosResult.ListaMedidasEnum.MedidaEnum();
				rMedidaEnum.setCodTipoEnum(result.getLong(1));
				rMedidaEnum.setIdEnum(result.getLong(2));
				rMedidaEnum.setCodEnum(result.getString(3));
				rMedidaEnum.setDesEnum(result.getString(4));
				
				rListaMed.addMedidaEnum(rMedidaEnum);
			}
		}
		catch(SQLException ex){
			Log.getInstance().info("Error:" + ex.getMessage());
			// treatException throws, and the finally block still closes the result set and
			// statement.
			treatException(ex, _ACCESS_ERROR);
		}finally{
			result.close();
			if(prepSt != null) prepSt.close();
		}
	}
	
	/**
	 * Returns 1 or 0, boxed as Long, according to iTipoVal and order lIdPedido. Type 1 needs a
	 * price table on the order, type 2 needs at least one contract work-unit row for the order,
	 * and type 3 is always 1. Any other type, or an order that cannot be read, gives 0.
	 */
	public static Long permitirFlgPartes(int iTipoVal, long lIdPedido, ExecuteObject object)
		throws CenBusinessRuleException, SQLException
	{
		long lRetorno = 0;
		CenmanPedido pPed = CenmanPedido.read(object.getConnection(), lIdPedido);
		if (pPed != null) {
			if (iTipoVal == 1) {
				if (pPed.isNullIdCuadro()) {
					lRetorno = 0;
				}
				else {
					lRetorno = 1;
				}
			} else if (iTipoVal == 2) {
				List vContrUuoo = CenmanContrCuadroUuoo.search(object.getConnection(), 
																"ID_PEDIDO = " + lIdPedido, null);
				if (vContrUuoo.isEmpty()) {
					lRetorno = 0;
				}
				else {
					lRetorno = 1;
				}
			} else if (iTipoVal == 3) {
				lRetorno = 1;
			}
		}
		return lRetorno;
	}
	/**
	 * Returns true only when the installation parameter named by getManCheckValidateUserRacf
	 * exists for company 1 and its value equals the enabled value; the first matching row decides.
	 * SQL errors become CenBusinessRuleException.
	 */
	public static boolean checkInstalationParamValidateUserRacf(Connection conn)
	throws CenBusinessRuleException
	{
		boolean booRetorno = false;
		List vParam;
		CenmanParametrizacionInstalc pParamInst = null;
		try{
			vParam = CenmanParametrizacionInstalc.search(conn, 
														 "cod_parametro = '" + CenManShared.getManCheckValidateUserRacf() + 
														 "' and id_secuencial_empresa=" + CenManSincronizacionRondasHelper._ID_SEC_EMP, null);
			if (!vParam.isEmpty()){
				pParamInst = (CenmanParametrizacionInstalc)vParam.get(0);
				if (pParamInst.getValor().equals(CenManShared.getManEnabled())){
					booRetorno = true;
				}
			}
		} catch (SQLException e)
		{
			treatException(e, _ACCESS_ERROR);
		}
		return booRetorno;
	}
	
	/**
	 * Creates the checklist measures for lIdOt. It runs the measures query with the physical and
	 * functional measure type codes. For every returned measure not yet linked, it inserts a
	 * manual round measure with its alarm limits and running and stopped flags. All inserts are
	 * committed together at the end; an SQL error rolls back and is rethrown, while a query-system
	 * error rolls back and is only logged.
	 */
	public static void insertarMedidasCheckList(long lIdOt, ExecuteObject object)
		throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		Vector vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		List vecResults = null;
		List vResOtMed = null;
	
		List vecAux = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rsResult = null;
		CenmanEmRondaMedidas pOtMed = null;
		Log log = Log.getInstance();
		log.info("Ejecutando consulta de obtención de medidas para OT:" + lIdOt);
		try {

			String strMethodName = "CENMAN_EM_RONDAS_Measures_NEW";
			vecArgsForQuery.add(CenManShared.getManCodTipoMedidaFisica());
			vecArgsForQuery.add(CenManShared.getManCodTipoMedidaFuncional());
			vecArgsForQuery.add(String.valueOf(lIdOt));
			vecArgsValues.addElement(vecArgsForQuery);
			querySystem = new GcqsQuerySystem(strMethodName, vecArgsValues,
					object.getSession().getUser().getId(),
					object.getSession().getUser().getName(),
					object.getSession().getProfile().getId(),
					object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();

			vecResults = querySystem.getResults();
			long lResultsize = vecResults.size();

			// Every result entry is scanned, not just the first, and element 1 of each entry is
			// its ResultSet.
			for (int i = 0; i < lResultsize; i++) {
				vecAux = (Vector) vecResults.get(i);
				rsResult = (ResultSet) vecAux.get(1);
				while (rsResult.next()) {
					// Rows without a measure code are skipped.
					if (rsResult.getBigDecimal(_CODIGO_MEDIDA)!=null) {
						//Añadimos la medida
						log.info("Añadiendo (medida):" + rsResult.getString(_CODIGO_MEDIDA));
						// Existing links are looked up by round id and measure, so running this
						// twice inserts nothing new the second time.
						vResOtMed = CenmanEmRondaMedidas.search(object.getConnection(), "ID_RONDA = " + lIdOt +
																								" AND ID_MEDIDA = " + rsResult.getString(_CODIGO_MEDIDA), null);
						if (vResOtMed.isEmpty()) {
							pOtMed = new CenmanEmRondaMedidas();
							pOtMed.newId(object.getConnection());
							pOtMed.setIdMedida(rsResult.getBigDecimal(_CODIGO_MEDIDA).longValue());
							// lIdOt is stored as the round id of the new row.
							pOtMed.setIdRonda(lIdOt);
							pOtMed.setIdSecuencialInventario(rsResult.getLong("ID_SECUENCIAL_INVENTARIO"));
							// Rows created here are always marked manual.
							pOtMed.setFlgManual(true);
							// Alarm limits are copied only when present, leaving the entity
							// defaults otherwise.
							if (rsResult.getBigDecimal("ALARMA_INF")!=null) pOtMed.setAlarmaInf(rsResult.getBigDecimal("ALARMA_INF").doubleValue());
							if (rsResult.getBigDecimal("ALARMA_SUP")!=null) pOtMed.setAlarmaSup(rsResult.getBigDecimal("ALARMA_SUP").doubleValue());
							if (rsResult.getBigDecimal("ALARMA_3")!=null) pOtMed.setAlarma3(rsResult.getBigDecimal("ALARMA_3").doubleValue());
							// The running and stopped flags are true only when the column holds
							// exactly 1; 0 or 2 gives false.
							if (rsResult.getBigDecimal("F_LECTURA_MARCHA")!=null) pOtMed.setFlgMarcha(rsResult.getBigDecimal("F_LECTURA_MARCHA").longValue() == 1);
							if (rsResult.getBigDecimal("F_LECTURA_PARADA")!=null) pOtMed.setFlgParada(rsResult.getBigDecimal("F_LECTURA_PARADA").longValue() == 1);


							pOtMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis())); 
							pOtMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
							pOtMed.setUpdateProgram(_CLASSNAME);
							pOtMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							pOtMed.insert(object.getConnection());

						}
					}
				}
			}
			// The commit covers every insert of the loop, plus any earlier uncommitted work on the
			// same connection.
			object.getConnection().commit();
		} catch (SQLException sqle) 
		{
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) 
		{
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
		}finally 
		{
			// Each close is guarded separately, so a failure closing one does not skip the other;
			// close errors are only logged.
			try
			{
				if (querySystem != null)
					querySystem.closeStatements();
			} catch (SQLException e1) 
			{
				Log.getInstance().error(e1.getMessage());
			}

			try
			{
				if (rsResult != null)
					rsResult.close();
			} catch (SQLException e1) 
			{
				Log.getInstance().error(e1.getMessage());
			}
		}  	

	}
	
	
	
	/**
	 * Appends the internal documents of a round (booRonda true) or a work order (false), plus the
	 * tasks of each document. Round documents go to rListaDocInt. Work order documents flagged for
	 * mobile go to rListaDocIntMov with their type, followed by the flagged 25k documents. vTareas
	 * is shared with the caller and holds the document task ids already sent, so each task appears
	 * once across documents and calls.
	 */
	public static void addDatosDocIntTareas(Connection conn, 
			long lIdOt, ISincronizacionDatosResult.ListaOtDocInt rListaDocInt, 
			ISincronizacionDatosResult.ListaOtMovDocInt rListaDocIntMov, 
			ISincronizacionDatosResult.ListaOtDocIntTareas rListaDocIntTar, List vTareas, boolean booRonda)
		throws SQLException, InvalidResult
	{
		Hashtable htDoc25K = new Hashtable();
		
		List vOtDocInt = null;
		int lTamDoc = 0;
		
		if (booRonda) {
			// Round documents are taken without a mobile flag filter, while work order documents
			// need FLG_ENVIAR_MOBILE = 1.
			vOtDocInt = CenmanEmRondaDocInt.search(conn, "ID_RONDA = " + 
					lIdOt, null);
		}
		else {
			vOtDocInt = CenmanEmOtDocInt.search(conn, "ID_OT =" + 
					lIdOt + " AND FLG_ENVIAR_MOBILE = 1", null);
		}
		lTamDoc = vOtDocInt.size();
		for (int i=0;i<lTamDoc;i++) {
			CenmanEmDocumentoInt pDocInt =null;
			if (booRonda) {
				CenmanEmRondaDocInt pOtDocInt = (CenmanEmRondaDocInt) vOtDocInt.get(i);
			
				// The link row holds only the document id, so the document itself is read for its
				// code, description and type.
				pDocInt = CenmanEmDocumentoInt.read(conn, pOtDocInt.getIdDocumento());
				
			}
			else {
				CenmanEmOtDocInt pOtMovDocInt = (CenmanEmOtDocInt) vOtDocInt.get(i);
				pDocInt = CenmanEmDocumentoInt.read(conn, pOtMovDocInt.getIdDocumento());
			}
			if (booRonda) {
				ISincronizacionDatosResult.ListaOtDocInt.OtDocInt rDocInt = 
						new ISincronizacionDatosResult.ListaOtDocInt.OtDocInt();
				rDocInt.setIdDocumentoInt(pDocInt.getIdDocumento());
				rDocInt.setIdOt(lIdOt);
				rDocInt.setCodDocumento(pDocInt.getCodDocumento());
				rDocInt.setDesDocumento(pDocInt.getDesDocumento());
				rListaDocInt.addOtDocInt(rDocInt);
			}
			else {
				ISincronizacionDatosResult.ListaOtMovDocInt.OtMovDocInt rDocIntMov = 
						new ISincronizacionDatosResult.ListaOtMovDocInt.OtMovDocInt();

				rDocIntMov.setIdDocumentoInt(pDocInt.getIdDocumento());
				rDocIntMov.setIdOt(lIdOt);
				rDocIntMov.setCodDocumento(pDocInt.getCodDocumento());
				rDocIntMov.setDesDocumento(pDocInt.getDesDocumento());
				rDocIntMov.setCodTipoDocumento(pDocInt.getTipoDocumento());
				rListaDocIntMov.addOtMovDocInt(rDocIntMov);
			}
			List vDocIntTareas = CenmanEmDocTareas.search(conn, "id_documento = " + 
					pDocInt.getIdDocumento(), null);
			int lTamDocTar = vDocIntTareas.size();
			for (int j=0;j<lTamDocTar;j++) {
				CenmanEmDocTareas pDocIntTareas = (CenmanEmDocTareas) vDocIntTareas.get(j);
				// The id is boxed to Long for the check and stored as Long below, so task 501
				// linked to two documents appears only under the first.
				if (!vTareas.contains(pDocIntTareas.getIdDocTarea()))
				{
					ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea rDocIntTarea = 
							new ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea();
					// The task's measure field carries the measure description read from
					// CenbdmMedidas, and stays unset when the measure is missing.
					if (!pDocIntTareas.isNullCodMedida()) {
						CenbdmMedidas pMed = CenbdmMedidas.read(conn, pDocIntTareas.getCodMedida());
						if (pMed != null) {
							rDocIntTarea.setCodMedida(pMed.getDesMedida());
						}
					}
					// A task without a task id gets an empty code; with one, the code comes from
					// CenmanEmTareas when that row exists.
					if (pDocIntTareas.isNullIdTarea()) {
						rDocIntTarea.setCodTarea("");
					} else {
						CenmanEmTareas pTarea = CenmanEmTareas.read(conn, pDocIntTareas.getIdTarea());
						if (pTarea != null) {
							rDocIntTarea.setCodTarea(pTarea.getCodTarea());
						}
					}
					rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea());
					rDocIntTarea.setIdDocumentoInt(pDocIntTareas.getIdDocumento());
					rDocIntTarea.setIdTarea(pDocIntTareas.getIdDocTarea());
					rDocIntTarea.setOrden(pDocIntTareas.getNumTarea());
					rListaDocIntTar.addOtDocIntTarea(rDocIntTarea);
					vTareas.add(Long.valueOf(pDocIntTareas.getIdDocTarea()));
				}
			}
		}
		// 25k documents are read only for work orders.
		if (!booRonda) {
			List vOtDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = " + 
					lIdOt + " AND FLG_ENVIAR_MOBILE = 1", null);
			lTamDoc = vOtDocInt25k.size();
			for (int i=0;i<lTamDoc;i++) {
				CenmanEmOtDocInt25k pOtMovDocInt25k = (CenmanEmOtDocInt25k) vOtDocInt25k.get(i);
				// htDoc25K is local, so it removes duplicate 25k documents only within this call;
				// a document linked twice to the order is sent once.
				if (!htDoc25K.containsKey(pOtMovDocInt25k.getIdDocumento())) {
					CenmanEmDocumentoInt pDocInt = CenmanEmDocumentoInt.read(conn, pOtMovDocInt25k.getIdDocumento());
					ISincronizacionDatosResult.ListaOtMovDocInt.OtMovDocInt rDocIntMov = 
							new ISincronizacionDatosResult.ListaOtMovDocInt.OtMovDocInt();
					rDocIntMov.setIdDocumentoInt(pDocInt.getIdDocumento());
					rDocIntMov.setIdOt(lIdOt);
					rDocIntMov.setCodDocumento(pDocInt.getCodDocumento());
					htDoc25K.put(pOtMovDocInt25k.getIdDocumento(),"1");
					rDocIntMov.setDesDocumento(pDocInt.getDesDocumento());
					rDocIntMov.setCodTipoDocumento(pDocInt.getTipoDocumento());
					rListaDocIntMov.addOtMovDocInt(rDocIntMov);
					List vDocIntTareas25k = CenmanEmDocTareas.search(conn, "id_documento = " + 
							pDocInt.getIdDocumento(), null);
					int lTamDocTar = vDocIntTareas25k.size();
					for (int j=0;j<lTamDocTar;j++) {
						CenmanEmDocTareas pDocIntTareas = (CenmanEmDocTareas) vDocIntTareas25k.get(j);
						if (!vTareas.contains(pDocIntTareas.getIdDocTarea()))
						{
							ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea rDocIntTarea = 
									new ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea();
							if (!pDocIntTareas.isNullCodMedida()) {
								CenbdmMedidas pMed = CenbdmMedidas.read(conn, pDocIntTareas.getCodMedida());
								if (pMed != null) {
									rDocIntTarea.setCodMedida(pMed.getDesMedida());
								}
							}
							if (pDocIntTareas.isNullIdTarea()) {
								rDocIntTarea.setCodTarea("");
							} else {
								CenmanEmTareas pTarea = CenmanEmTareas.read(conn, pDocIntTareas.getIdTarea());
								if (pTarea != null) {
									rDocIntTarea.setCodTarea(pTarea.getCodTarea());
								}
							}
							rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea());
							rDocIntTarea.setIdDocumentoInt(pDocIntTareas.getIdDocumento());
							rDocIntTarea.setIdTarea(pDocIntTareas.getIdDocTarea());
							rDocIntTarea.setOrden(pDocIntTareas.getNumTarea());
							rListaDocIntTar.addOtDocIntTarea(rDocIntTarea);	
							vTareas.add(Long.valueOf(pDocIntTareas.getIdDocTarea()));
						}
					}

				}
			}
		}
	}

	/** 
     * Obtiene el histórico de mediciones para las plantillas pasadas como argumento,
     * según el periodo de generación de cada plantilla
     **/

	public static void obtenerHistoricoMedidasRondas(List vPlantillas, ExecuteObject object, 
												ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist) 
						throws CenBusinessRuleException, SQLException, InvalidResult
	{	
		// Builds the measurement history per template, with a look-back that depends on each
		// template's generation period. It reads period unit and amount for all templates at once.
		// Then, for the first row of each template, it queries the values of the template's
		// non-cancelled rounds from two measurement tables since the computed start date, newest
		// first. At most the configured number of values is kept per template and measure.
		int iCont = 0;
		ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
		String [] arrIdPlantillas = new String[vPlantillas.size()];
		Object [][] objQueryValue = new Object[1][1];
		java.sql.Date dFecMed = null;
		Date dFecFin = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		Hashtable htPlantProc = new Hashtable();
		Hashtable htMedidasCont = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		ResultSet resultIni = null;
		Object[][] objDatosPlant = new Object[vPlantillas.size()][4];
		String strUndPeriod = null;
		int intCanPeriod = 0;
		PreparedStatement prepSt = null;
		
		//Se obtienen de parámetro de instalación cuántos períodos hacia atrás se consultan	
		if (!vPlantillas.isEmpty()) {
		Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
		
		// Maximum number of values kept per template and measure pair.
		long iNumMaxVal = CenManShared.getManNumValGrafRondas();
		try {
			
			for (int i=0;i < vPlantillas.size();i++) {
				arrIdPlantillas[i] = String.valueOf((Long)vPlantillas.get(i));
			}
			objQueryValue[0] = new Object[1];
			objQueryValue[0][0] = arrIdPlantillas;
			StringBuilder queryIni = new StringBuilder();
			
			queryIni.append("SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, COD_ACCION_MTO, CAN_PERIODO, UND_PERIODO ");
			queryIni.append(" FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD ");
			queryIni.append(" WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) ");
			queryIni.append(" AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ");
			queryIni.append("ORDER BY UND_PERIODO, CAN_PERIODO");
			
			String sqlQueryIni = queryIni.toString();
			// PatternTemplateSQL fills the IN (?) placeholder from the template id array given as
			// argument 0, and getCompleteForm returns the final SQL text, which is prepared
			// without further binding.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
			ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
			prepSt = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
			resultIni = prepSt.executeQuery();
			
			while(resultIni.next()){
				//Se hace el cálculo de la fecha de inicio de consulta por plantilla (prevenir la existencia de plantillas repetidas)
				if (!htPlantProc.containsKey(resultIni.getLong(1))) {
					strUndPeriod = resultIni.getString(4);
					intCanPeriod = resultIni.getInt(3);
					
					cal.setTime(dFecFin);
			        // The start is today minus amount × configured number of periods in the
			        // template's unit, minus one more day, at midnight. Unit D with amount 7 and 2
			        // periods goes back 15 days; unit M with amount 1 and 3 periods goes back 3
			        // months and 1 day. An unknown unit leaves today at midnight.
			        if ("D".equals(strUndPeriod)) {
			        	cal.add(Calendar.DAY_OF_YEAR,  -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()) - 1);
			        }
			        else if ("M".equals(strUndPeriod)) { 
			        	cal.add(Calendar.MONTH,  -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
			        	cal.add(Calendar.DAY_OF_YEAR,  -1);
			           
			        }
			        else if ("A".equals(strUndPeriod)) {
			        	cal.add(Calendar.YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
			        	cal.add(Calendar.DAY_OF_YEAR, -1);
			          
			        }
			        else if ("S".equals(strUndPeriod)) {
			        	// Unit S counts weeks.
			        	cal.add(Calendar.WEEK_OF_YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
			        	cal.add(Calendar.DAY_OF_YEAR, -1);
			        	 
			        }
			        // Truncating to midnight makes the window start at the beginning of that day.
			        cal.set(Calendar.HOUR_OF_DAY, 0);
			        cal.set(Calendar.MINUTE, 0);
			        cal.set(Calendar.SECOND, 0);
			        cal.set(Calendar.MILLISECOND, 0);
			        Date dFecIni = cal.getTime();
			        objDatosPlant[iCont] = new Object[4];
					objDatosPlant[iCont][0] = resultIni.getBigDecimal(1).longValue();
					objDatosPlant[iCont][1] = intCanPeriod;
					objDatosPlant[iCont][2] = strUndPeriod;
					objDatosPlant[iCont][3] = dFecIni;
					
					objQueryValue = new Object[1][3];
					objQueryValue[0] = new Object[3];
					objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
					objQueryValue[0][1] = resultIni.getBigDecimal(1);
					objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
					
					StringBuilder query = new StringBuilder();
					query.append("SELECT * FROM (    SELECT ID_PLANTILLA,    ID_MEDIDA,    FECHA,VALOR    FROM    ");
					query.append("(SELECT CENMAN_EM_RONDAS.ID_PLANTILLA,    ID_MEDIDA,FECHA, VALOR    FROM CENMAN_EM_RONDAS, CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDICION_S ");
					query.append("WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA     AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA ");
					query.append("    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA ");
					// The cod_part_mes_agr bounds come from CENBDM_F_MESAGRCODE for the start date
					// and for SYSDATE, and they are applied alongside the plain date filter.
					query.append("    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0) ");
					query.append("    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99) AND CENBDM_MEDICION_S.FECHA >= ?");
					query.append("    AND CENBDM_MEDICION_S.FECHA <= SYSDATE AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?");
					// Rounds in the cancelled state are excluded, and the same filters are
					// repeated for the second table of the UNION.
					query.append("    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? UNION ");
					query.append("   SELECT CENMAN_EM_RONDAS.ID_PLANTILLA, ID_MEDIDA, FECHA, VALOR FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_C WHERE ");
					query.append("   CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA ");
					query.append("AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0) ");
					query.append("AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99) AND CENBDM_MEDICION_C.FECHA >= ?");
					query.append("    AND CENBDM_MEDICION_C.FECHA <= SYSDATE AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?");
					// Sorting by FECHA descending makes the per-measure counter keep the newest
					// values.
					query.append("   AND CENMAN_EM_RONDAS.COD_ESTADO <> ?) ORDER BY FECHA DESC    )");
					String sqlQuery = query.toString();
					
					prepSt = object.getConnection().prepareStatement(sqlQuery);
					// Eight parameters in order: the start date twice, the template id and the
					// cancelled state for the first table, then the same four for the second.
					prepSt.setDate(1, new java.sql.Date(dFecIni.getTime()));
					prepSt.setDate(2, new java.sql.Date(dFecIni.getTime()));
					prepSt.setLong(3, resultIni.getLong(1));
					prepSt.setString(4, (String)objQueryValue[0][2]);	
					prepSt.setDate(5, new java.sql.Date(dFecIni.getTime()));
					prepSt.setDate(6,  new java.sql.Date(dFecIni.getTime()));
					prepSt.setLong(7, resultIni.getLong(1));
					prepSt.setString(8, (String)objQueryValue[0][2]);
											
	                Log.getInstance().info("Inicio consulta valores mediciones, fecha Ini:"  + dFecIni);
	                result = prepSt.executeQuery();
	                Log.getInstance().info("Fin consulta valores mediciones");
					// The template is marked as processed before its rows are read.
					htPlantProc.put(resultIni.getLong(1),"1");
					while(result.next()) {
						String strCodMedida = result.getString(2);
						// The counter key joins template and measure, so template 5 with measure
						// 1200 gives 5_1200 and limits apply per template, unlike in
						// obtenerHistoricoMedidasRondasOpt.
						String strClave = result.getString(1) + "_" + strCodMedida;
						if (htMedidasCont.containsKey(strClave)) {
							lCont = ((Long)htMedidasCont.get(strClave)).longValue();
							lCont++;
							
							htMedidasCont.put(strClave, lCont);
							// With a maximum of 10, the eleventh row for a key is counted but not
							// added.
							if (lCont <= iNumMaxVal) {
								booAdd = true; 
							}
							else {
								booAdd = false;
							}
						} 
						else {
							htMedidasCont.put(strClave, 1L);
							booAdd = true;
						}
						if (booAdd) {
							rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();
							rMed.setIdPlantilla(result.getLong(1));
							rMed.setCodMedida(strCodMedida);
							try
			                {
			                     // getDate returns a java.sql.Date, which is copied into a plain
			                     // Date.
			                     dFecMed = result.getDate(3);
			                     rMed.setFecha(new Date(dFecMed.getTime()));
			                } catch (ClassCastException ex) 
			                {
			                     rMed.setFecha(result.getDate(3));
			                }
							
							rMed.setValorNum(result.getDouble(4));
							rListamMedHist.addMedida(rMed);
						}
					}
				}
			}
			Log.getInstance().info("Objeto:" + objDatosPlant);
			Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
		} catch (Exception ex) 
		{
			// Any failure is logged and the caller's connection is rolled back without rethrowing,
			// leaving whatever was already appended.
			Log.getInstance().error(ex.toString());
			object.getConnection().rollback();
		}finally{
			// The result sets and the statement are closed if they were opened.
			if (result != null) {
				result.close();
			}
			if (resultIni != null) {
				resultIni.close();
			}
			if (prepSt != null) {
				prepSt.close();
			}
		} 
		}
		
	}

	/**
	 * History loader that takes the measure ids of each template's non-cancelled rounds from the
	 * database. It then asks the BDI reading service for their values over the last
	 * MAN_dias_atras_graf_rondas days, keeping at most the configured number of values per
	 * template and measure.
	 */
	public static void obtenerHistoricoMedidasRondasInterfazBdmInt(List vPlantillas, ExecuteObject object, 
			ISincronizacionDatosResult.ListaHistoricoMedidas rListamMedHist) 
			throws CenBusinessRuleException, SQLException, InvalidResult
	{	
		int iCont = 0;
		 int iValor = 0;
		 Date fechaIni=null;
	      Date fechaFinal=null;
	      ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList=null;
	      CenBdiMeasureReadingsRequestData measure=null;
	      ISincronizacionDatosResult.ListaHistoricoMedidas.Medida rMed = null;
		String [] arrIdPlantillas = new String[vPlantillas.size()];
		Object [][] objQueryValue = new Object[1][1];
		Date dFecFin = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		Hashtable htPlantProc = new Hashtable();
		Hashtable htMedidasCont = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		ResultSet resultIni = null;
		Object[][] objDatosPlant = new Object[vPlantillas.size()][4];
		String strUndPeriod = null;
		int intCanPeriod = 0;
		PreparedStatement prepSt = null;
		
		//Se obtienen de parámetro de instalación cuántos períodos hacia atrás se consultan	
		if (!vPlantillas.isEmpty()) {
			Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
			
			long iNumMaxVal = CenManShared.getManNumValGrafRondas();
			PreparedStatement prepStIni = null;
			try {
				
				for (int i=0;i < vPlantillas.size();i++) {
					arrIdPlantillas[i] = String.valueOf((Long)vPlantillas.get(i));
				}
				objQueryValue[0] = new Object[1];
				objQueryValue[0][0] = arrIdPlantillas;
				StringBuilder queryIni = new StringBuilder();
				
				queryIni.append("SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, COD_ACCION_MTO, CAN_PERIODO, UND_PERIODO ");
				queryIni.append(" FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD ");
				queryIni.append(" WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) ");
				queryIni.append(" AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ");
				queryIni.append("ORDER BY UND_PERIODO, CAN_PERIODO");
				
				String sqlQueryIni = queryIni.toString();
				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
				ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
				prepStIni = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
				resultIni = prepStIni.executeQuery();
				
				while(resultIni.next()){
					//Se hace el cálculo de la fecha de inicio de consulta por plantilla (prevenir la existencia de plantillas repetidas)
					if (!htPlantProc.containsKey(resultIni.getLong(1))) {
						strUndPeriod = resultIni.getString(4);
						intCanPeriod = resultIni.getInt(3);
						
						cal.setTime(dFecFin);
				        if ("D".equals(strUndPeriod)) {
				        	cal.add(Calendar.DAY_OF_YEAR,  -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()) - 1);
				        }
				        else if ("M".equals(strUndPeriod)) { 
				        	cal.add(Calendar.MONTH,  -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
				        	cal.add(Calendar.DAY_OF_YEAR,  -1);
				           
				        }
				        else if ("A".equals(strUndPeriod)) {
				        	cal.add(Calendar.YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
				        	cal.add(Calendar.DAY_OF_YEAR, -1);
				          
				        }
				        else if ("S".equals(strUndPeriod)) {
				        	cal.add(Calendar.WEEK_OF_YEAR, -(intCanPeriod * CenManShared.getManRndNumPeriodConsHist()));
				        	cal.add(Calendar.DAY_OF_YEAR, -1);
				        	 
				        }
				        cal.set(Calendar.HOUR_OF_DAY, 0);
				        cal.set(Calendar.MINUTE, 0);
				        cal.set(Calendar.SECOND, 0);
				        cal.set(Calendar.MILLISECOND, 0);
				        Date dFecIni = cal.getTime();
				        objDatosPlant[iCont] = new Object[4];
						objDatosPlant[iCont][0] = resultIni.getBigDecimal(1).longValue();
						objDatosPlant[iCont][1] = intCanPeriod;
						objDatosPlant[iCont][2] = strUndPeriod;
						objDatosPlant[iCont][3] = dFecIni;
						
						objQueryValue = new Object[1][3];
						objQueryValue[0] = new Object[3];
						objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
						objQueryValue[0][1] = resultIni.getBigDecimal(1);
						objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
						
						StringBuilder query = new StringBuilder();
						query.append("SELECT * FROM (    SELECT ID_PLANTILLA,    ID_MEDIDA   FROM    ");
						query.append("(SELECT CENMAN_EM_RONDAS.ID_PLANTILLA,    ID_MEDIDA    FROM CENMAN_EM_RONDAS, CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS ");
						query.append("WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA");
						query.append("    AND CENMAN_EM_RONDAS.COD_ESTADO <> ? UNION ");
						query.append("   SELECT CENMAN_EM_RONDAS.ID_PLANTILLA, ID_MEDIDA FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_PLANTILLAS  WHERE ");
						query.append("   CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA");
						query.append("    AND CENMAN_EM_RONDAS.COD_ESTADO <> ?");
						
						// The closing text depends on the database. Oracle closes the two
						// subqueries, and PostgreSQL also gives them aliases, which derived tables
						// need there. On any other database the SQL stays empty.
						String sqlQuery = "";
						if (CenBdiComunHelper.isOracle()) {
							sqlQuery = query.toString() + " ))";
						}
						else if (CenBdiComunHelper.isPostgreSql()) {
							sqlQuery = query.toString() + " )as id_medida)as id_medida;";
						}
						
						// The previous result and statement are closed before the next template's
						// query reuses these variables.
						if (result != null) result.close();
						if (prepSt != null) prepSt.close();
						prepSt = object.getConnection().prepareStatement(sqlQuery);
						// Both bind parameters are the cancelled state code, one for each UNION
						// branch.
						prepSt.setString(1, (String)objQueryValue[0][2]);
						prepSt.setString(2, (String)objQueryValue[0][2]);
		                result = prepSt.executeQuery();
		                Log.getInstance().info("Fin consulta valores mediciones");
						htPlantProc.put(resultIni.getLong(1),"1");
						
						fechaIni=new Date(System.currentTimeMillis());
				            
				            // The window runs from now back the configured days; 7 days is
				            // 604,800,000 ms.
				            Long operacion = System.currentTimeMillis() - (Long.parseLong(CenManShared.getCteValueWithOutException("MAN_dias_atras_graf_rondas")) * 86400000L );
				            
				            fechaFinal = new Date(operacion);
				            
				            //Rutina para crear la lista de datos necesarios para la lectura de mediciones
			            	measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
				            
			    		Timestamp iniDate = new Timestamp(fechaIni.getTime());
			    		Timestamp endDate = new Timestamp(fechaFinal.getTime());
			    		
			    		
						// Each returned measure id adds a request to measureRequestList, and
						// makeReading is called with the whole list built so far for this
						// template, so the list grows by one per row.
						while(result.next()) {
							measure = new CenBdiMeasureReadingsRequestData();
		    				measure.setIniDate(endDate);
		    				measure.setEndDate(iniDate);
		    				String strCodMedida = result.getString(2);
		    				measure.setMeasureCode(Long.parseLong(strCodMedida));
		    				
		    				measureRequestList.add(measure);	  
		    				
		    				ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;
		    				
		    				arrResult = makeReading(measureRequestList, object.getRequest());
		    				String strClave = result.getString(1) + "_" + strCodMedida;
							if (htMedidasCont.containsKey(strClave)) {
								lCont = ((Long)htMedidasCont.get(strClave)).longValue();
								lCont++;
								
								htMedidasCont.put(strClave, lCont);
								if (lCont <= iNumMaxVal) {
									booAdd = true; 
								}
								else {
									booAdd = false;
								}
							} 
							else {
								htMedidasCont.put(strClave, 1L);
								booAdd = true;
							}
							if (booAdd) {
								rMed = new ISincronizacionDatosResult.ListaHistoricoMedidas.Medida();
								rMed.setIdPlantilla(result.getLong(1));
								rMed.setCodMedida(strCodMedida);
								// iValor indexes the returned readings and grows only when a value
								// is added; it is not reset between rows or templates.
								rMed.setValorNum(arrResult.get(iValor).getValue());
								rMed.setFecha(arrResult.get(iValor).getMeasureDate());
								rListamMedHist.addMedida(rMed);
								iValor++;
							}
						}
					}
				}
				Log.getInstance().info("Objeto:" + objDatosPlant);
				Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
			} catch (Exception ex) 
			{
				// Any failure is logged and rolled back without rethrowing, as in the other
				// history loaders.
				Log.getInstance().error(ex.toString());
				object.getConnection().rollback();
			}finally{
				if (result != null) {
					result.close();
				}
				if (resultIni != null) {
					resultIni.close();
				}
				if (prepSt != null) {
					prepSt.close();
				}
				// The period statement is closed separately from the per-template statement.
				if (prepStIni != null) {
					prepStIni.close();
				}
			} 
			}
			
	}
	
	
	/**
	 * Appends the document images whose codes are listed, separated by ';', in shared
	 * configuration; a null or empty setting sends nothing.
	 */
	public static void getImagesEPIlist(Connection conn,
			ISincronizacionDatosResult.ListImagesEPIS rListImagnesEpi)
		throws SQLException, InvalidResult, CenBusinessRuleException
	{
		String where = "COD_DOCUM IN (";
		
		String codListImageEpi = CenManShared.getMAN_lista_imagenes_epi();
		
		if (null != codListImageEpi && !codListImageEpi.equals("")) {
			// Each code is quoted and joined, and the last comma becomes ')', so E1;E2 gives
			// COD_DOCUM IN ('E1','E2').
			String[] tokens = codListImageEpi.split(";");
			for (String token : tokens) {
				where += "'" + token + "',";
			}
			where = where.substring(0, where.length() - 1) + ')';
			// Images are sent in ascending document id order.
			List<CenbdtDocumentos> vListImages = CenbdtDocumentos.search(conn,where, "ID_DOCUM ASC" );
			if (null != vListImages && !vListImages.isEmpty()) {
				for (CenbdtDocumentos doc : vListImages) {
					ISincronizacionDatosResult.ListImagesEPIS.ImageEpi imag = new ISincronizacionDatosResult.ListImagesEPIS.ImageEpi();
					imag.setIdImage(doc.getIdDocum());
					imag.setCodDocum(doc.getCodDocum());
					imag.setNombreFichero(doc.getNombreFichero());
					rListImagnesEpi.addImageEpi(imag);
				}
			}
		}	
	}
	
	/**
	 * Appends the routine tasks of round idRonda. For each task it copies the task's fields, the
	 * description of its unit, and the enumeration type of the template task with the same ORDEN.
	 */
	public static void getRondaTareasRutinas(Connection conn, long idRonda,
			ISincronizacionDatosResult.ListaRondaTareasRutinas rListRondaTareasRutinas)
		throws SQLException, InvalidResult
	{
		String where = "ID_RONDA = ";
		List lstPlantRut = null;
		// The round's template is read once so that each task can be matched to its template task.
		CenmanEmRondas pRonda = CenmanEmRondas.read(conn, idRonda);
		CenmanEmPlantillas pPlantilla = null;
		CenmanEmPlantTareasRutina pPlantRut = null;
		if (pRonda != null) {
			pPlantilla = CenmanEmPlantillas.read(conn, pRonda.getIdPlantilla());
		}
		List<CenmanEmRondaTareasRutinas> vListRondas = CenmanEmRondaTareasRutinas.search(conn, where + idRonda, null);
		for (CenmanEmRondaTareasRutinas rut : vListRondas) {
			ISincronizacionDatosResult.ListaRondaTareasRutinas.RondaTareasRutinas ronda = 
					new ISincronizacionDatosResult.ListaRondaTareasRutinas.RondaTareasRutinas();
			ronda.setCodTarea(rut.getCodTarea());
			ronda.setDescripcion(rut.getDescripcion());
			ronda.setCodTipo(rut.getCodTipo());
			ronda.setComentario(rut.getComentarios());
			ronda.setIdDocumento(rut.getIdDocumento());
			ronda.setIdTarea(rut.getIdRondaTareasRutinas());
			ronda.setOrden(rut.getOrden());
			ronda.setCodUnidad(rut.getCodUnidad());
			// The unit description is set only when the unit exists and has one.
			if (!rut.isNullCodUnidad()) {
				CenbdtUnidad pUnidad = CenbdtUnidad.read(conn, rut.getCodUnidad());
				if (pUnidad != null && !pUnidad.isNullDescripcion()) {
					ronda.setDesUnidad(pUnidad.getDescripcion());
				}
			}
			// The template task is matched by template id and ORDEN, and the first match gives the
			// enumeration type, stored as text and converted with Long.valueOf.
			lstPlantRut = CenmanEmPlantTareasRutina.search(conn, "ID_PLANTILLA = " + pPlantilla.getIdPlantilla() +
											 " AND ORDEN = " + rut.getOrden(), null);
			if (!lstPlantRut.isEmpty()) {
				pPlantRut = (CenmanEmPlantTareasRutina)lstPlantRut.get(0);
				if (!pPlantRut.isNullCodTipoEnum()) {
					ronda.setCodTipoEnum(Long.valueOf(pPlantRut.getCodTipoEnum()));
				}
			}
			ronda.setIdRonda(rut.getIdRonda());
			// The row's optimistic lock value is passed along unchanged.
			ronda.setOptimistLock(rut.getOptimistLock());
			rListRondaTareasRutinas.addRondaTareasRutinas(ronda);
		}
		
	}


    /**
     * Gestiona las excepciones lanzando la excepci&oacute;n correspondiente.
     * 
     * @param exception Excepci&oacute;n producida
     * @param keyError  Error devuelto.
     * @exception       CenBusinessRuleException tratamiento de excepciones
     */
    public static void treatException(Exception exception, String keyError) 
    throws CenBusinessRuleException
    {
        // The message bundle uses the language and country held by CenManEmInterfacesDataHelper,
        // not those of the request.
        ResourceBundle bundle = null;

        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                          new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                     CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String strKEYERR = keyError;
        // The bundle must contain keyError; a missing key raises MissingResourceException instead
        // of the business exception.
        String strMESSAGE =String_helper.format(bundle.getString(strKEYERR), _INPUT);

        // With no cause a plain CenBusinessRuleException is thrown; otherwise the cause is
        // wrapped. Both use code -100, and the method never returns normally.
        if (exception == null) {
            throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
        }
        else {
            throw Exception_helper.convertToCenBusinessRuleException(exception, -100, strKEYERR,
                                                                 strMESSAGE);
        }
    }
    
    /**
     * Libera la conexión a la base de datos de la BDI.
     * 
     * @param connBDI Conexión de la base de datos de la BDI
     */
    public static void freeBDIConnection(Connection connBDI) {
    	// Commits pending work, then in the finally block rolls back and returns the connection to
    	// the BDI pool. After a successful commit the rollback has nothing left to undo.
    	try {
			//Antes devolver la conexión, guardo los datos (si se graban datos)
        	connBDI.commit();
		} catch (SQLException eSQL) {
			//Pero si la operación a dejar corresponde a una consulta en vez de dar un error, 
			//dejo pasar la excepción.
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
		} finally {
			try {
				// The rollback discards whatever stayed uncommitted when the commit failed.
				connBDI.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
			} catch (SQLException eSQL) {
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
			}
		}
    }
}
