package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateData;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresDependencesHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamFormulaHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamGroupFormulationHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasuresUpdateMeasuresService;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase se crea para proveer de m&eacute;todos para la verificaci&oacute;n en las funcionalidades 
 * de modificaci&oacute;n y borrado de f&oacute;rmulas. Por ejemplo la funcionalidad que actualiza 
 * las medidas que referencian las f&oacute;rmulas modificadas.
 * 
 */
public class CenMamFormVerifyHelper {

	/** 
	 * Contructor. Carga el fichero de configuraci&oacute;n. 
	 */
	public CenMamFormVerifyHelper(){
		// Reloads the static user, language and country fields, so every instance and static call
		// shares the last values read from the query-system node.
		loadConfiguration();
	}
	
	/**
	 * Crea un objeto CenMamBatchSessionObject que recoge toda la informaci&oacute;n de sesi&oacute;n.
	 * @param conn, es la conexi&oacute;n con la base de datos.
	 * @param bundle, es el objeto ResourceBundle que contiene los mensajes de error.
	 * @return batchSessionObject, objeto CenMamBatchSessionObject creado.
	 */
	private static CenMamBatchSessionObject createBatchSessionObject(Connection conn, ResourceBundle bundle) {
		
		CenMamBatchSessionObject batchSessionObject = null;
		
		Session session = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		String strUserName, strLanguage, strCountry, userId, profileId;
				
		// These values come from the measurement-acquisition node, not the query-system node that
		// loadConfiguration reads, so the two sessions can differ.
		strUserName = Properties_helper.getPropertyFromNode("ocen.medioambiente.CenMamMeasurementsAdquisition", _USER_NAME);
		strLanguage = Properties_helper.getPropertyFromNode("ocen.medioambiente.CenMamMeasurementsAdquisition", _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode("ocen.medioambiente.CenMamMeasurementsAdquisition", _COUNTRY_CODE);
		userId = Properties_helper.getPropertyFromNode("ocen.medioambiente.CenMamMeasurementsAdquisition", _USER_ID);
		profileId = Properties_helper.getPropertyFromNode("ocen.medioambiente.CenMamMeasurementsAdquisition", _PROFILE_ID);					
	    				
		user = new User();
		// Long.parseLong throws NumberFormatException when the property is absent or not numeric,
		// and the whole dependence update stops with it.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		
		country = new Country();
		country.setCountryCode(strCountry);
		
		language = new Language();
		language.setLanguageCode(strLanguage);
		
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		
		method = new Method();
		method.setMethodName(_MEASURE_ADQ);
		
		session = new Session(user, country, language, profile, method);
	    
		batchSessionObject = new CenMamBatchSessionObject(conn, session, bundle);
		return batchSessionObject;
	}
	
	
	/**
	 * M&eacute;todo que actualiza las Dependencias de las Medidas que referencian la f&oacute;rmula 
	 * modificada, a partir de la nueva expresi&oacute;n de la f&oacute;rmula.
	 * @param vCenMamMeasures, vector con las Medidas que referencian los c&oacute;digos de f&oacute;rmulas
	 * modificadas.
	 * @param vVC, vector con los tipos de formulaci&oacute;n de cada una de las medidas.
	 * @param vIdMeasuresDep, vector con los C&oacute;digos de las Medidas de las cuales dependen las Medidas
	 * guardadas del vector descrito en vCenMamMeasures.
	 * @param strExprForm, expresi&oacute;n can&oacute;nica de la f&oacute;rmula que se quiere guardar 
	 * a las Medidas del vector de medidas.
	 * @param strForMod, tipo de formulaci&oacute;n de la F&oacute;rmula.
	 * @param connMAM, conexi&oacute;n con la base de datos.
	 * @param bundle, objeto ResourceBundle que contiene los mensajes de error en funci&oacute;n del idioma.
	 * @throws SQLException.
	 * @throws CenBusinessRuleException.
	 * @throws GcgcCorruptedRegisterException.
	 */
	public static void modifyDependences(List vCenMamMeasures, List vVC, List vIdMeasuresDep, String strExprForm, 
			String strForMod, Connection connMAM, ResourceBundle bundle) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		
		CenmamMeasures cenMamMeasures = null;
		List vIdMeasuresDepAux = new Vector();
		CenmamMeasuresDependences cenMamMeasuresDependences = null;
		List vCenMamMeasuresDependences = null;

		String strExpressionForm = null;
		// Keeps the parameters parsed from the formula expression, because vIdMeasuresDep is
		// replaced with a fresh list for each measure below.
		vIdMeasuresDepAux = vIdMeasuresDep;
		boolean lbUpperPer = false;
		
		List vIdMeasuresCard = null;
		List vIdPropertyCard = null;
		List vDepGroup = null;
		
		int sizeOfMea = vCenMamMeasures.size();
		//Por cada medida:
		for(int j=0; j < sizeOfMea; j++){
			// Starts each measure from the same input expression.
			strExpressionForm = strExprForm;
			cenMamMeasures = (CenmamMeasures)vCenMamMeasures.get(j);
			long idMeasure = cenMamMeasures.getIdMeasure();
			// vVC is index-aligned with vCenMamMeasures: entry j holds the formulation types
			// returned for measure j.
			List options = (List)vVC.get(j);
			vIdMeasuresDep = new Vector();			
			vIdMeasuresCard = new Vector();
			vIdPropertyCard = new Vector();
			//Se comprueba si en la expresión de la fórmula aparece referenciado el grupo con el CAS.
			if(CenMamFormulaHelper.isFunction(strExpressionForm, CenBdiBdmEFShared.getGroupFormulaRefag())){					
				CenBdiBdmEFFormData pData = new CenBdiBdmEFFormData();
				pData.setIdMeasure(idMeasure);
				pData.setHGroupPropType(CenMamGroupFormulationHelper.getHGroupPropType());
				// A fresh session object is built for each group reference found, using the
				// acquisition-node identity.
				CenMamBatchSessionObject sessionObject = createBatchSessionObject(connMAM, bundle);
				vDepGroup = CenMamGroupFormulationHelper.readGroupPropType(pData, idMeasure, strExpressionForm, CenBdiBdmEFShared.getGroupFormulaRefag(), sessionObject);
				CenMamFormulaHelper.addIntoDependences(vIdMeasuresDep, vDepGroup, pData);								
			}
			//Se comprueba si en la expresión de la fórmula aparece referenciado el grupo con el CV.
			if(CenMamFormulaHelper.isFunction(strExpressionForm, CenBdiBdmEFShared.getGroupFormulaRefcv())){					
				CenBdiBdmEFFormData pData = new CenBdiBdmEFFormData();
				pData.setIdMeasure(idMeasure);
				pData.setHGroupPropType(CenMamGroupFormulationHelper.getHGroupPropType());
				CenMamBatchSessionObject sessionObject = createBatchSessionObject(connMAM, bundle);
				vDepGroup = CenMamGroupFormulationHelper.readGroupPropType(pData, idMeasure, strExpressionForm, CenBdiBdmEFShared.getGroupFormulaRefcv(), sessionObject);
				CenMamFormulaHelper.addIntoDependences(vIdMeasuresDep, vDepGroup, pData);								
			}
									
			// Se llama al método que actualiza las DepMeasureCard				
			CenMamCommonMeasuresHelper.updateDepMeasuresGrouping(strExpressionForm, strForMod, vIdMeasuresDep, vIdPropertyCard, vIdMeasuresCard, idMeasure, 
					cenMamMeasures.getIdSecuencialElementos(), null, connMAM, bundle, null, null);

			//Si la formula es un tipo MamGroup, se actualizan las dependencias con las cardinales				
			if (strForMod.equals(CenMamShared.getTypeFormulaMamGroup())) {
				// The user id from the query-system configuration is passed as text.
				CenMamCommonMeasuresDependencesHelper.updateDependencesCard(idMeasure, vIdMeasuresCard, vIdPropertyCard, connMAM, -1,""+loUserId,bundle);
			}
			
			// Dependences found through group references are extended with the formula parameters.
			// Without group references, the parameter list itself becomes this measure's
			// dependence list.
			if (vIdMeasuresDep != null && !vIdMeasuresDep.isEmpty()) {
				if(vIdMeasuresDepAux != null){
					for (int x=0; x < vIdMeasuresDepAux.size(); x++) {
						vIdMeasuresDep.add(vIdMeasuresDepAux.get(x));
					}
				}
			}//if ((vIdMeasuresDep != null) && !vIdMeasuresDep.isEmpty())
			else {//Si la formula es una medida normal
				vIdMeasuresDep = vIdMeasuresDepAux;		
			}
			
			//Actualizar todas las Dependencias de esta Medida, tanto para Leafs como para Componentes			
			vCenMamMeasuresDependences = CenmamMeasuresDependences.search(connMAM, "ID_MEASURE = " + idMeasure, "");		
			// Only measures that already have dependence rows are updated, and periodicity is
			// taken from the first row found.
			if(!vCenMamMeasuresDependences.isEmpty()){				
				cenMamMeasuresDependences = (CenmamMeasuresDependences)vCenMamMeasuresDependences.get(0);
				
				//Si el tipo de formulación es aplicable a las desgregadas, se actualizan las dependencias que hubiera.
				if (options.contains(new Long(0))) {
						
					//para el caso de que la formula sea distribuible (instantánea), obtenemos los IDMEASURE_DEP de la formula.
					List vCenMamInstantMeasurFormula = CenmamInstantMeasurFormula.search(connMAM, "ID_MEASURE=" + idMeasure, "");
					if(!vCenMamInstantMeasurFormula.isEmpty()){
						CenbdtFor cenBdtForAux = CenbdtFor.read(connMAM, ((CenmamInstantMeasurFormula)vCenMamInstantMeasurFormula.get(0)).getIdFormula());
						// Expression of the instant formula currently linked to the measure,
						// compared with the new one before the dependences are rewritten.
						String strExpressionFormAux = cenBdtForAux.getDesIdiSql();
						
						//Antes de actualizar las nuevas dependencias y sin descargar las antiguas, se obtienen las leafs actuales de la formula instantánea
						//y las formulas de grupo ligadas a la medida que se actualiza.
						CenMamCommonMeasuresDependencesHelper.validateFormulaDep(strExpressionForm, strExpressionFormAux, bundle);
					}//if(!vCenMamInstantMeasurFormula.isEmpty())
					
					// Type 0 rebuilds the dependences from the new expression with the flag false.
					// Type 1 below passes an empty expression with the flag true.
					CenMamCommonMeasuresHelper.updateDependences(idMeasure, vIdMeasuresDep, cenMamMeasuresDependences.getPeriodicity(), 
							cenMamMeasuresDependences.getPeriodicityUnits(), strExpressionForm, false, bundle, connMAM, loUserId+"");
				}//if (options.contains(new Long(0)))

				//Si el tipo de formulación es aplicable a las totales, se actualizan las dependencias que hubiera.
				if (options.contains(new Long(2))) {
						
					//para el caso de que la formula sea total, obtenemos los IDMEASURE_DEP de la formula.
					List vCenMamMeasuresFormula = CenmamMeasuresFormula.search(connMAM, "ID_MEASURE=" + idMeasure, "");
					if(!vCenMamMeasuresFormula.isEmpty()){
						// Same check for the total formula, with the two expressions passed in the
						// opposite order to the instant case.
						CenbdtFor cenBdtForAux = CenbdtFor.read(connMAM, ((CenmamMeasuresFormula)vCenMamMeasuresFormula.get(0)).getIdFormula());
						String strExpressionFormAux = cenBdtForAux.getDesIdiSql();
						
						//Antes de actualizar las nuevas dependencias y sin descargar las antiguas, se obtienen las leafs actuales de la formula total
						//y las formulas de grupo ligadas a la medida que se actualiza.
						CenMamCommonMeasuresDependencesHelper.validateFormulaDep(strExpressionFormAux, strExpressionForm, bundle);
					}//if(!vCenMamMeasuresFormula.isEmpty())
				}//if (options.contains(new Long(2))


				// Types 0, 2 and 1 are checked independently, so one measure with several types
				// goes through every matching branch in this order.
				if (options.contains(new Long(1))) {//Si el tipo de formulación es aplicable a las desglosadas, borrar todas las Dependencias de esta Medida, tanto para Leafs como para Componentes				
					CenMamCommonMeasuresHelper.updateDependences(idMeasure, vIdMeasuresDep, cenMamMeasuresDependences.getPeriodicity(), 
							cenMamMeasuresDependences.getPeriodicityUnits(), "", true, bundle, connMAM, loUserId + "");
					//Tras borrar las Dependencias, se borran las duplicadas por si hubiera.
					CenMamCommonMeasuresHelper.deleteDuplicateDependences(cenMamMeasures, bundle, connMAM);
				}//if (options.contains(new Long(1)))
				else{//Si no es de tipo desglosada:
					
					//Obtener formula VC de la medida guardada
					Long idFormulaVC = new Long(cenMamMeasures.getIdFormulaVc());
					// An id of zero means the measure has no VC formula, and its dependences are
					// left as they are.
					if((idFormulaVC != null) && (idFormulaVC.longValue() != 0)){						
						//Si tiene valor definido => se actualizan las dependencias generadas a partir de la formula VC.
						CenbdtFor pFormula = CenbdtFor.read(connMAM, idFormulaVC);
						String strExpresionVC = pFormula.getDesIdiSql();
																							
						//Obtenemos las leafs de la expresión de la formula VC.									
						CenMamBatchSessionObject sessionObject = createBatchSessionObject(connMAM, bundle);
						// The VC formula's own leaves replace the dependence list here, not the
						// ones gathered from the modified formula.
						List vIdMeasuresVC = CenMamFormulaHelper.loadParameterFromExpression(strExpresionVC, idMeasure, sessionObject);
						sessionObject = null;
																
						//Actualizamos las nuevas dependencias y que se han generado a partir de la formula VC.
						CenMamCommonMeasuresHelper.updateDependences(idMeasure, vIdMeasuresVC, cenMamMeasuresDependences.getPeriodicity(), 
								cenMamMeasuresDependences.getPeriodicityUnits(), "", true, bundle, connMAM, loUserId + "");
						//Tras actualizar las Dependencias, se borran las duplicadas por si hubiera.
						CenMamCommonMeasuresHelper.deleteDuplicateDependences(cenMamMeasures, bundle, connMAM);							
					}//if((idFormulaVC != null) && (idFormulaVC.longValue() != 0))						
				}//else
			}//if(!vCenMamMeasuresDependences.isEmpty())							
								
			int sizeDep = vIdMeasuresDep.size();
			CenmamMeasures cenMamMeasuresDep = null;
			int i = 0;
			long loIdMeasureDep = 0;
			Vector vResult = null;
			CenmamMeasuresFormula cenMamMeasuresFor = null;
			CenMamMeasuresUpdateMeasuresService measureService = new CenMamMeasuresUpdateMeasuresService();
			String strClassName = measureService.getClass().getName();
			// java.sql.Date built from the current time in milliseconds, used as the update date
			// of the formula row.
			Date datToday = new Date((new java.util.Date()).getTime());
			// Stops at the first dependence whose periodicity makes loadPeriodicityMeasureDep
			// return true. Later dependences are not read.
			while((!lbUpperPer) && (i < sizeDep)){
				loIdMeasureDep = ((Long)vIdMeasuresDep.get(i)).longValue();
				// Every id in the dependence list must exist as a measure, or the periodicity call
				// below fails on the read result.
				cenMamMeasuresDep = (CenmamMeasures)CenmamMeasures.read(connMAM, loIdMeasureDep);
				//Actualizamos el flag de dependencia de periodicidad sup.
				
				lbUpperPer = CenMamCommonMeasuresHelper.loadPeriodicityMeasureDep(cenMamMeasures.getPeriodicity(), cenMamMeasures.getPeriodicityUnits(), 
						cenMamMeasuresDep.getPeriodicity(), cenMamMeasuresDep.getPeriodicityUnits(), new Vector());
				i++;
			}			
			
			//Comprobamos si existe la fórmula que estamos guardando dentro de la tabla cenmam_measures_formula...
			int sizeResult = 0;
			vResult = CenmamMeasuresFormula.search(connMAM, "ID_MEASURE = " + cenMamMeasures.getIdMeasure(), "");					
			
			// Si existe la formula => Actualizamos el campo FLG_UPPERPER_DEP de la formula:
			if(vResult != null) sizeResult = vResult.size();			
			// Only the first measure-formula row of the measure gets the upper-periodicity flag
			// and audit fields.
			if((vResult != null) && (sizeResult > 0)){
				cenMamMeasuresFor = (CenmamMeasuresFormula)vResult.get(0);			
				if (lbUpperPer)					
					cenMamMeasuresFor.setFlgUpperPerDep(true);					
				else					
					cenMamMeasuresFor.setFlgUpperPerDep(false);
				
				cenMamMeasuresFor.setUpdateDateExtended(datToday);
				cenMamMeasuresFor.setUpdateUser(loUserId+"");
				cenMamMeasuresFor.setUpdateProgram(strClassName);					
				
				cenMamMeasuresFor.update(connMAM);
			}//if(vResult != null)
						
		}//for(j)	
		
	}//modifyDependences
	
	
	
	/**
	 * M&eacute;todo que actualiza el flag de media de las f&oacute;rmulas de medida que referencian los
	 * c&oacute;digos de las f&oacute;rmulas modificadas, y las dependencias de las medidas afectadas.
	 * 
	 * @param arrDataInput, ArrayList con los CenBdiFormulateData de las f&oacute;rmulas modificadas.
	 * @return arrReturn, objeto ArrayList con un valor Long igual a 1.
	 * @throws GcqsQuerySystemException.
	 * @throws InvalidRequest.
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 * @throws SQLException.
	 **/
    public static ArrayList formulaModification(ArrayList arrDataInput) throws GcqsQuerySystemException, 
    																			InvalidRequest, 
    																			GcgcCorruptedRegisterException, 
    																			CenBusinessRuleException,
    																			SQLException {
    	
    	
    	// These three lists are emptied for each formula of the input, so each modifyDependences
    	// call receives only the measures gathered for that formula.
    	List vCenMamMeasures = new Vector(_INITIAL_SIZE);
    	List vIdCenMamMeasures = new Vector(_INITIAL_SIZE);
    	List vVC = new Vector(_INITIAL_SIZE);
    	CenBdiFormulateData formula;
    	long idForm;
    	String strExpression;
    	ArrayList arrReturn = new ArrayList(1);
    		    	
    	loadConfiguration();
    	//Conexion con base de datos:	
		Pool bdPool = null;
        Connection connMAM = null;
        try {
        	ResourceBundle bundle = null;
            bundle = ResourceBundle
							.getBundle(
								"com.cydenex.ocen.util.bundle.CenMamResourceBundle",
								new Locale(strLanguage, strCountry));
            bdPool = Pool.getInstance();
            connMAM = bdPool.getConnection("dbcenmam", _CLASS_NAME);
            // With autocommit off, the flag updates and dependence changes for all formulas are
            // committed together at the end, or none are.
            connMAM.setAutoCommit(false);
    	
        //Por cada formula del vector
        int size = arrDataInput.size();
    	for (int i = 0; i < size; i++) { 
			//obtener la formula
			formula = (CenBdiFormulateData) arrDataInput.get(i);
			
			// Formulas without a code are skipped entirely, with no flag or dependence change.
			if(formula.get_Codfor() != null){
				vCenMamMeasures.clear();
				vIdCenMamMeasures.clear();
				vVC.clear();
				idForm = formula.get_Codfor();
				//Obtener desidisql de la formula elegida para comprobar Media simple / Media ponderada.
    			strExpression = formula.get_Desidisql();
				
				boolean bFlgAverage = false;
				// Plain substring tests: any occurrence of one of these evaluator tokens anywhere
				// in the expression sets the average flag.
				if (
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorAverage())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulated())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorWeightedAverage())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorMax())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorMin())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getEvaluatorCount())>=0 ||
						strExpression.indexOf(CenBdiBdmEFShared.getFormulaVectorAverage())>=0
					)
				{
					bFlgAverage = true;
				}//if
				
				//Obtener todas las medidas en que aparecia la formula.
				String strSearch = "ID_FORMULA = " + idForm;
				// Every measure-formula row that points to this formula gets the same flag,
				// whatever measure it belongs to.
				List vCenMamMeasuresFormula = CenmamMeasuresFormula.search(connMAM, strSearch, "");
				CenmamMeasuresFormula cenMamMeasuresFormula = null;
				
				if(vCenMamMeasuresFormula != null){
					if(!vCenMamMeasuresFormula.isEmpty()){
						//Por cada medida, modificar el flag de media.
						int sizeOfVCMF = vCenMamMeasuresFormula.size();
						for(int j=0; j < sizeOfVCMF; j++){
							cenMamMeasuresFormula = (CenmamMeasuresFormula)vCenMamMeasuresFormula.get(j);
							//FLG_AVERAGE -> Modificarlo.
							cenMamMeasuresFormula.setFlgAverage(bFlgAverage);
							//FLG_AVERAGE -> Salvarlo.
							cenMamMeasuresFormula.update(connMAM);
						}//for(j)
					}
				}
				
				// Parameters of the new expression, passed on as the base dependence list of every
				// affected measure.
				List vIdMeasuresDep = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strExpression);
				
				//tratamiento del Query System para recoger las Medidas afectadas por el cambio de la formula
				//con asignacion del parametro correspondiente ...
				Object[][] obQueryValue = new Object[1][1];
				obQueryValue[0][0] = Long.toString(idForm);
				List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
					 "CENMAM_GET_MEASURES_BY_FORMULA", strUserName, strLanguage, 
					 strCountry, loUserId, loProfileId, bundle, connMAM);
				// Only the first result set of the query is read. Column 0 is the measure id and
				// column 1 its formulation type.
				List queryNumberOne = (List) vecQS.get(0);
				Iterator iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					Object[] record = (Object[])iterator.next();
					long loIdMeasure = (new Long(record[0]+"")).longValue();
					CenmamMeasures cenMamMeasures = (CenmamMeasures)CenmamMeasures.read(connMAM, loIdMeasure);
					// A measure returned several times is stored once, and its extra types are
					// appended to the same vVC entry. This keeps both lists aligned by index.
					if(!vIdCenMamMeasures.contains(new Long(loIdMeasure))){
						vIdCenMamMeasures.add(new Long(loIdMeasure));
						vCenMamMeasures.add(cenMamMeasures);
						List vAux = new Vector(_INITIAL_SIZE);
						vAux.add(new Long(record[1]+""));
						vVC.add(vAux);
					}//if
					else{
						int iAux = vIdCenMamMeasures.indexOf(new Long(loIdMeasure));
						List vAux = (List)(vVC.get(iAux));
						vAux.add(new Long(record[1]+""));
						vVC.remove(iAux);
						vVC.add(iAux,vAux);
					}//else	
				}//while
				
				modifyDependences(vCenMamMeasures, vVC, vIdMeasuresDep, strExpression, formula.get_Codformod()+"", 
						connMAM, bundle);													
			}//if formula.get_Codfor()!=null
		}
		// Commits only after every formula has been processed, so an exception in any one discards
		// all of them.
		connMAM.commit();
        }	
		finally {
			if (connMAM != null) {
				// After a successful commit there is nothing left to roll back. On an exception
				// this discards the whole batch before the connection returns to the pool.
				connMAM.rollback();
				Pool.getInstance().freeConnection("dbcenmam", _CLASS_NAME, connMAM);
			}
		}
		// Always the single value 1. Failures surface as exceptions, not as a different return
		// value.
		arrReturn.add(new Long(1));
    	return arrReturn;		    	
    }
    
    
    /**
     * Metodo que devuelve el flag de borrado de la f&oacute;rmula. Tras comprobar si se han creado 
     * con este c&oacute;digo alguna medida.
     * 
     * @param arrDataInput: ArrayList con los c&oacute;digos bdi de las f&oacute;rmulas a eliminar.
     * @return data: objeto ArrayList con el m&oacute;dulo y un entero por f&oacute;rmula que indica si se puede borrar o no.
     * @throws GcqsQuerySystemException.
     * @throws SQLException.	  	         
     */
    public static ArrayList formulaDeleteCheck(ArrayList arrDataInput) throws GcqsQuerySystemException, 
																				SQLException {
	
    	long loIdForm = 0;
		CenBdiFormulateData formula;
		boolean lbInUse;
		List returnList = null;
		
		//Conexion con base de datos:	
		Pool bdPool = null;
        Connection connMAM = null;
	
		try {
			bdPool = Pool.getInstance();
			// This check only reads, so the rollback in finally just ends the transaction before
			// the connection is released.
			connMAM = bdPool.getConnection("dbcenmam", _CLASS_NAME);
			
			 //Por cada formula del vector
            int size = arrDataInput.size();
			for (int i = 0; i < size; i++) {
				formula = (CenBdiFormulateData) arrDataInput.get(i);
				
				if(formula.get_Codfor() != null){
					loIdForm = formula.get_Codfor();
		
					//La primera posición de la lista indica el módulo.
					if(returnList == null){
						returnList = new ArrayList(0);
						// Position 0 holds the module name. Each following position holds 0
						// (deletable) or 1 (in use) for the coded formulas, in input order.
						returnList.add(0, _MODULO);
					}
					lbInUse = formulateInUse(loIdForm, connMAM);
					if(lbInUse){
						returnList.add(new Integer(_DELETE_NOT_ALLOWED));
					}
					else{
						returnList.add(new Integer(_DELETE_ALLOWED));
					}					
				}//if(formula.get_Codfor() != null)
			}		
		}
		finally {
			if (connMAM != null) {
				connMAM.rollback();
				Pool.getInstance().freeConnection("dbcenmam", _CLASS_NAME, connMAM);
			}
		}
		return (ArrayList)returnList;
    
	}//formulaDeleteCheck
    
    /**
	 * Devuelve todos los campos de la clase formateados
	 * @return todos los campos de la clase formateados
	 * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
	 */
	@Override
	public String toString(){
		// Formats every field through ObjectAnalyzer. This instance has no fields of its own,
		// since all state is static.
		return ObjectAnalyzer.toString(this, false, true);
	}//toString
    
    /**
     * Carga las variables de configuraci&oacute;n leidas del fichero properties
     *
     */
    private static void loadConfiguration() {
        strUserName = Properties_helper.getPropertyFromNode(
                _NODE_QUERY_SYSTEM, _NODE_USER_NAME);
        strLanguage = Properties_helper.getPropertyFromNode(
                _NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
        strCountry = Properties_helper.getPropertyFromNode(
                _NODE_QUERY_SYSTEM, _NODE_COUNTRY);
        // A missing or non-numeric id throws NumberFormatException here, which during class
        // initialization stops the class from loading.
        loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(
                _NODE_QUERY_SYSTEM, _NODE_USER_ID));
        loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(
                _NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
    }//loadConfiguration
    
	/**
	 * Comprueba si la f&oacute;rmula que le llega con el c&oacute;digo bdi LONG "loIdForm" est&aacute; 
	 * siendo utilizada por alguna medida.<BR>
	 * Llama al q-s CENMAM_DeleteFormulateCheck donde se recoge el n&uacute;mero de medidas que tienen creadas 
	 * utilizando la f&oacute;rmula con c&oacute;digo loIdForm.
	 * 
     * @param  loIdForm. Contiene el c&oacute;digo bdi de la f&oacute;rmula en la bases de datos
     * @return lbInUse. Booleano que nos indica si la f&oacute;rmula est&aacute; en uso (podemos recoger n&uacute;meros de medidas del query system) o no est&aacute; en uso (no recoger medidas del q-s).
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * 
     */
    private static boolean formulateInUse(long loIdForm, Connection conn) throws SQLException,
    																				GcqsQuerySystemException{
   		   		
    	boolean lbInUse = false;

    	List vecArgumentsValues = null;
    	List vecArgumentsForQuery = null;
    	GcqsQuerySystem querySystem = null;
    	Vector vecResults = null;
    	ResultSet rset = null;
    	
    	vecArgumentsValues = new Vector(1);
    	vecArgumentsForQuery = new Vector(1);
		
		// Se crea un objeto vector para meter en él el valor del id. de la formula
		vecArgumentsForQuery.add(loIdForm + "");
		
		//Añadir el vector al vector de los argumentos enviados por el usuario
		vecArgumentsValues.add(vecArgumentsForQuery);
		
		String strMethodName = "CENMAM_DeleteFormulateCheck";
		
		try {
			querySystem = new GcqsQuerySystem(strMethodName,(Vector) vecArgumentsValues,
																loUserId, strUserName, loProfileId,
																strLanguage,strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			
			// Devuelvo el Recordset con los resultados
			rset = (ResultSet) ((Vector) vecResults.get(0)).get(1);
						
			// Se recorren los registros del Recordset, viendo si hay alguna medida creada
			// que utilice la fórmula que se quiere borrar. Si se recogen medidas => La fórmula está en uso.
			rset.next();
			// getRow is 0 when next() found no row, so any returned row marks the formula as in
			// use.
			if(rset.getRow() > 0){
				lbInUse = true;
			}
			else{
				lbInUse = false;
			}
		} 
		catch (GcqsQuerySystemException e) {
			throw e;						
		}finally{
			// The ResultSet and statements are closed even when the query fails, and the
			// connection stays open for the caller.
			if (rset != null) {
				rset.close();
			}
			if (querySystem != null) {
				querySystem.closeStatements();
			}
		}
		return lbInUse;
	}//formulateInUse
    
    private static String strUserName = "";
    private static String strLanguage = "";
    private static String strCountry = "";
    private static long loUserId = 0;    
    private static long loProfileId = 0;
    
    private static final String _NODE_QUERY_SYSTEM = "ocen.medioambiente.DocQuerySystemCall";
    private static final String _NODE_USER_NAME = "UserName";
    private static final String _NODE_LANGUAGE = "LanguageCode";
    private static final String _NODE_COUNTRY = "CountryCode";
    private static final String _NODE_USER_ID = "UserId";
    private static final String _NODE_PROFILE_ID = "ProfileId";
    
    private static final String _MODULO = "MAM";
	/**
	 * Creating an instance here runs loadConfiguration while the class is being initialized. The
	 * fields above are declared earlier in the text, so their defaults are set first and then
	 * overwritten. Moving them below this line would reset the loaded values.
	 */
	private static final String _CLASS_NAME = (new CenMamFormVerifyHelper().getClass()).getName();
	/**
	 * Values reported per formula by formulaDeleteCheck.
	 */
	private static final int _DELETE_ALLOWED = 0;
	private static final int _DELETE_NOT_ALLOWED = 1;
	
	private static final int _INITIAL_SIZE = 10;
	
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE_ID = "userId";
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	
}//CenMamFormVerifyHelper
