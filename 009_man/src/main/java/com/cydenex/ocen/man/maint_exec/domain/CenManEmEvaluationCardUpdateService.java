package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaPatron;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEvaluationCardResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationCardResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEvaluationCardUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio de negocio para la actualizacion de una ficha modelo de evaluacion y sus criterios
 *
 */

public class CenManEmEvaluationCardUpdateService  extends CenManTraceService {

	/**
	 * This is recorded as the update program on every row this service writes.
	 */
	private final String _strClassName = getClass().getName();
	private static final String DB_PROFILE = "dbcenman";

   /**
	* @param request Request que contiene los datos que se usaran para actualizar la ficha.
	* @return Result: Resultado de la operacion realizada.
	* @see ICenManEmEvaluationCardUpdateRequest
	* @see ICenManEmEvaluationCardResult
	*  Lleva a cabo la actualizacion de una ficha de evaluacion
    */
	public Result executeMaintenanceBusiness(Request request)
            throws InvalidValueFormatException, MissingMandatoryFieldException, DeviceException, InvalidRequest,
                   CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, SQLException,
                   GcqsQuerySystemException {
		Connection conn = null;
		ICenManEmEvaluationCardResult.EvaluationCard rEvaluationCard = null;
		ICenManEmEvaluationCardResult.EvaluationCard.CriterioList rCriterioList = null;
		ICenManEmEvaluationCardResult.EvaluationCard.CriterioList.Criterio rCriterio = null;
		ICenManEmEvaluationCardUpdateRequest card = null;
		ICenManEmEvaluationCardResult result = new CenManEmEvaluationCardResultDOMImpl();

		//Tabla para guardar los criterios antiguos con su peso, para despues compararlos con los nuevos a modificar
		Hashtable oldWeights = new Hashtable();
		Hashtable newWeights = new Hashtable();
		boolean booNotUpdateEvaluation = true;

		ICenManEmEvaluationCardUpdateRequest.EvaluationCard evaluationCard = null;
		ICenManEmEvaluationCardUpdateRequest.EvaluationCard.CriterioList criterioList = null;
		ICenManEmEvaluationCardUpdateRequest.EvaluationCard.CriterioList.Criterio criterio = null;

		//Resource Bundle para errores con el idioma del usuario
		ResourceBundle resourceBundle = obtainBundle(request);

		CenmanEvalFichaPatron pCenmanEvalFichaPatron = null;
		CenmanEvalFichaCriterios pCenmanEvalFichaCriterios = null;

		String strUserId = ""+request.getUser().getId();
		String strWhereToDelete = null;
		Vector listTablesToDelete = new Vector();
		Double douOldWeight = null;


		card = (ICenManEmEvaluationCardUpdateRequest)request;
		//Validar los parámetros de entrada que son obligatorios
		card.validateMandatoryFields();
		// Obtained outside the try, so the finally block only frees a connection that was actually
		// taken.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		try{
			// The card update, the criteria replacement and the evaluation recomputation commit
			// together or not at all.
			conn.setAutoCommit(false);
			evaluationCard = card.getEvaluationCard();
			pCenmanEvalFichaPatron = obtainParameterRequest(evaluationCard, resourceBundle, conn);

			CenmanEvalFichaPatron pCenmanEvalFichaPatronBD = null;
			// Read separately because pCenmanEvalFichaPatron already holds the request's values.
			// Only this copy keeps the stored node and minimum value to compare against.
			pCenmanEvalFichaPatronBD = CenmanEvalFichaPatron.read(conn, pCenmanEvalFichaPatron.getIdFicha());
			checkIfNodeCanModify(conn, pCenmanEvalFichaPatronBD, pCenmanEvalFichaPatron.getIdNodoGestion(), resourceBundle);
			// The flag stays true only while nothing that affects scoring has changed. That means
			// this minimum acceptable value, then the criterion count and each weight below. All
			// comparisons use exact double equality.
			booNotUpdateEvaluation = booNotUpdateEvaluation &&
				                     (evaluationCard.getValMinAceptab().doubleValue() == pCenmanEvalFichaPatronBD.getValMinAceptab());

			Log.getInstance().trace("valor 1: " + evaluationCard.getValMinAceptab().doubleValue());
			Log.getInstance().trace("valor 2: " + pCenmanEvalFichaPatronBD.getValMinAceptab());
			Log.getInstance().trace("Boolean: " + booNotUpdateEvaluation);

	        setSimpleData(pCenmanEvalFichaPatron, strUserId );

	        ///////////////////////////////////////////////////////////////////
	        // reglas de negocio específicas.
	        // - la ficha debe de conservar unicidad en el codigo
	        ///////////////////////////////////////////////////////////////////
	        verifyIndex(pCenmanEvalFichaPatron, resourceBundle, request, conn);

	        //Guardar los antiguos valores de la ficha-criterio en una tabla, para luego compararlo con los nuevos valores
	        specificOperations(pCenmanEvalFichaPatron, oldWeights, conn);

	        pCenmanEvalFichaPatron.update(conn);

	        //Borrar los criterios de la ficha
	        strWhereToDelete = "ID_FICHA = " + pCenmanEvalFichaPatron.getIdFicha();
	        listTablesToDelete.addElement("com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios");
	        // Old weights must already be in oldWeights before these rows are deleted, because the
	        // request's list is inserted afresh rather than merged. If this ran first, the count
	        // check would fail for any non-empty card and every update would recompute the
	        // evaluations.
	        CenManMethodShared.deleteRelatedObjects(conn, listTablesToDelete, strWhereToDelete);

	        //Actualizar los criterios a ser agregados
			criterioList = evaluationCard.getCriterioList();
			int int_criterioNumber = criterioList.getCriterioCount();
			// A different number of criteria means some were added or removed, so evaluations are
			// recomputed even when every remaining weight is unchanged.
			booNotUpdateEvaluation = booNotUpdateEvaluation && (oldWeights.size() == int_criterioNumber);
			for (int int_i = 0; int_i < int_criterioNumber; int_i++){
				criterio = criterioList.getCriterio(int_i);
				pCenmanEvalFichaCriterios = obtainParameterRequest(criterio);

				setSimpleData(pCenmanEvalFichaCriterios, new Long(pCenmanEvalFichaPatron.getIdFicha()), strUserId, conn);
				pCenmanEvalFichaCriterios.insert(conn);
				// newWeights is keyed by the bare criterion id as a Long, because
				// updateEvaluations matches it against questionnaire rows of each evaluation. If
				// the request repeats a criterion id, both rows are inserted but this table keeps
				// only the last weight.
				newWeights.put(new Long(pCenmanEvalFichaCriterios.getIdCriterio()), new Double(pCenmanEvalFichaCriterios.getValPeso()));

	            //Buscando el criterio antiguo en la tabla de Hashtable para compararlo con el nuevo
				douOldWeight = (Double)oldWeights.get(pCenmanEvalFichaCriterios.getIdFicha() + "-" + pCenmanEvalFichaCriterios.getIdCriterio());
				if (douOldWeight != null) {
					booNotUpdateEvaluation = booNotUpdateEvaluation &&
						                     (douOldWeight.doubleValue() == pCenmanEvalFichaCriterios.getValPeso());
				} else {
					// A criterion new to the card forces recomputation.
					if(booNotUpdateEvaluation)
						booNotUpdateEvaluation = false;
				}
			}
			verifyCoherenceWeights(newWeights, resourceBundle);

	        //Actualizar las evaluaciones si han cambiado el valor minimo o los pesos
			if (!booNotUpdateEvaluation)
	           	updateEvaluations(pCenmanEvalFichaPatron, resourceBundle, conn, newWeights, _strClassName, strUserId);

			rEvaluationCard = new ICenManEmEvaluationCardResult.EvaluationCard();
		    rEvaluationCard.setIdFicha(new Long(pCenmanEvalFichaPatron.getIdFicha()));
	        rEvaluationCard.setOptimistLock(new Long(pCenmanEvalFichaPatron.getOptimistLock()));
		    result.setEvaluationCard(rEvaluationCard);
			conn.commit();
		}catch(SQLException sqle){

			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;

		}
		finally{

			// This also discards pending work when a business-rule or other non-SQL exception
			// leaves the try block. After a successful commit there is nothing left to undo.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
		return result;
	 }

   /**
	* @param node Node que contiene los datos que se usaran para actualizar la ficha
	* @return pCenmanEvalFichaPatron Bean con los datos establecidos
	* @see ICenManEmEvaluationCardUpdateRequest.EvaluationCard
	* @throws InvalidRequest
	* @throws SQLException
	* @throws CenBusinessRuleException
    */

	private static CenmanEvalFichaPatron obtainParameterRequest(ICenManEmEvaluationCardUpdateRequest.EvaluationCard node, ResourceBundle resourceBundle, Connection conn) throws InvalidRequest, CenBusinessRuleException, SQLException
	{
		CenmanEvalFichaPatron pCenmanEvalFichaPatron = new CenmanEvalFichaPatron();

		Long   loIdFicha = null;
		String strCodFicha = null;
		Long   loIdNodoGestion = null;
		String strDesFicha = null;
		Double doValMinAcept = null;
		Long   loOptimistLock = null;

		loIdFicha = node.getIdFicha();
		strCodFicha = node.getCodFicha();
		loIdNodoGestion = node.getIdNodoGestion();
		strDesFicha = node.getDesFicha();
		doValMinAcept = node.getValMinAceptab();
		loOptimistLock = node.getOptimistLock();

		// A missing id is looked up as 0, so it reaches the same not-found check instead of
		// passing null to read.
		if(loIdFicha == null)
			loIdFicha = new Long(0);
		pCenmanEvalFichaPatron = CenmanEvalFichaPatron.read(conn, loIdFicha);

		if (pCenmanEvalFichaPatron == null)
        {
            throw new CenBusinessRuleException(-100, resourceBundle.getString ("CantFindEntity"), resourceBundle.getString("CantFindEntity"));
        }

		// The stored row is read first and the request's fields are laid over it. Each of these
		// five fields is replaced outright: a null in the request clears the column rather than
		// keeping the stored value.
		if(strCodFicha == null)
			pCenmanEvalFichaPatron.setNullCodFicha();
		else
			pCenmanEvalFichaPatron.setCodFicha(strCodFicha);
		if(loIdNodoGestion == null)
			pCenmanEvalFichaPatron.setNullIdNodoGestion();
		else
			pCenmanEvalFichaPatron.setIdNodoGestion(loIdNodoGestion);
		if(strDesFicha == null)
			pCenmanEvalFichaPatron.setNullDesFicha();
		else
			pCenmanEvalFichaPatron.setDesFicha(strDesFicha);
		if(doValMinAcept == null)
			pCenmanEvalFichaPatron.setNullValMinAceptab();
		else
			pCenmanEvalFichaPatron.setValMinAceptab(doValMinAcept);
		// The lock value comes from the request, not the stored row, so the bean holds the version
		// the client sent.
		if(loOptimistLock == null)
			pCenmanEvalFichaPatron.setNullOptimistLock();
		else
			pCenmanEvalFichaPatron.setOptimistLock(loOptimistLock);

	return pCenmanEvalFichaPatron;
	}
   /**
	* @param node Node que contiene los datos que se usaran para insertar un criterio
	* @return pCenmanEvalFichaCriterios Bean con los datos establecidos
	* @see ICenManEmEvaluationCardUpdateRequest.EvaluationCard.CriterioList.Criterio
	* @throws InvalidRequest
	* @throws SQLException
    */

	private static CenmanEvalFichaCriterios obtainParameterRequest(ICenManEmEvaluationCardUpdateRequest.EvaluationCard.CriterioList.Criterio node) throws InvalidRequest, SQLException
	{
		CenmanEvalFichaCriterios pCenmanEvalFichaCriterios = new CenmanEvalFichaCriterios();

		Long   loIdCriterio = null;
		Double doValPeso = null;

		loIdCriterio = node.getIdCriterio();
		doValPeso = node.getValPeso();

		if(loIdCriterio == null)
			pCenmanEvalFichaCriterios.setNullIdCriterio();
		else
			pCenmanEvalFichaCriterios.setIdCriterio(loIdCriterio);

		if(doValPeso == null)
			pCenmanEvalFichaCriterios.setNullValPeso();
		else
			pCenmanEvalFichaCriterios.setValPeso(doValPeso);

	return pCenmanEvalFichaCriterios;
	}

   /*
	* @param pCenmanEvalFichaPatron Bean al que se le asignan los datos
	* @param strUserId Identificador de usuario que modifica el registro
	* @throws InvalidRequest
	* @throws SQLException
    */

	private void setSimpleData(CenmanEvalFichaPatron pCenmanEvalFichaPatron, String strUserId  ) throws InvalidRequest, SQLException {

		pCenmanEvalFichaPatron.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEvalFichaPatron.setUpdateUser(strUserId);
		pCenmanEvalFichaPatron.setUpdateProgram(_strClassName);

	}

   /**
	* @param pCenmanEvalFichaCriterios Bean al que se le asignan los datos
	* @param strUserId Identificador de usuario que modifica el registro
	* @param loIdFicha Identificador de la ficha a la que se asocian los criterios
	* @throws InvalidRequest
	* @throws SQLException
    */

	private void setSimpleData(CenmanEvalFichaCriterios pCenmanEvalFichaCriterios, Long loIdFicha, String strUserId, Connection conn) throws InvalidRequest, SQLException {

		// Each inserted criterion row gets a fresh id, since the old rows were deleted rather than
		// updated.
		pCenmanEvalFichaCriterios.newId(conn);
		pCenmanEvalFichaCriterios.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEvalFichaCriterios.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEvalFichaCriterios.setUpdateUser(strUserId);
		pCenmanEvalFichaCriterios.setUpdateProgram(_strClassName);
		pCenmanEvalFichaCriterios.setIdFicha(loIdFicha);

	}

   /**
	* @param request Request que contiene los datos del idioma y el país del que obtendremos el ResourceBundle
	* @return resourceBundle es un objeto que carga la información del CenManResourceBundle.properties
	* @throws DeviceException
	* @throws InvalidRequest
    */

    private static ResourceBundle obtainBundle(Request request) throws DeviceException, InvalidRequest{
    	String strLanguage = request.getLanguage().getLanguageCode();
        String strCountry = request.getCountry().getCountryCode();
        ResourceBundle resourceBundle = null;
        // Error messages use the request's language and country.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry));
        return resourceBundle;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Verificacion de los datos del registro a nivel de negocio.
    ////////////////////////////////////////////////////////////////////////////////////////////
    protected static void verifyViewData(CenmanEvalFichaPatron pCenmanEvalFichaPatron, ResourceBundle resourceBundle, Request request) throws SQLException, CenBusinessRuleException, InvalidRequest,
                                            DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult, GcqsQuerySystemException
	{

	}

	////////////////////////////////////////////////////////////////////////////////////////////
    // regla de negocio específicas.
    // - Se debe de recomputar el resultado global y resultado de cada criterio en todas las
    //   evaluaciones que usan esta ficha.
    ////////////////////////////////////////////////////////////////////////////////////////////
	protected static void updateEvaluations(CenmanEvalFichaPatron pCenmanEvalFichaPatron,
	                                          ResourceBundle resourceBundle, Connection conn, Hashtable newWeights, String strClassName, String strUserId)
	                                          throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException,
                                                     MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult,
                                                     GcgcCorruptedRegisterException, GcqsQuerySystemException {
		int intNumberEvaluations = 0;
		int intNumberQuestionnaires = 0;
		CenmanEvaluacion pCenmanEvaluacion = null;
		CenmanEvalCuestionario pCenmanEvalCuestionario = null;
		String strQuery = null;
		Vector listEvaluations = null;
		Vector listQuestionnaires = null;
		CenManEmEvaluationHelper helper = null;

		Hashtable newWeights_aux = null;
		// Evaluations in the visado state keep their questionnaires. Every other evaluation of
		// this card is rewritten and recomputed.
		strQuery = "ID_FICHA = " + pCenmanEvalFichaPatron.getIdFicha() + " AND COD_ESTADO <> '" + CenManShared.getManEvaluationVisado() + "'";
		listEvaluations = CenmanEvaluacion.search( conn, strQuery, null);
		intNumberEvaluations = listEvaluations.size();

	    for (int int_i = 0; int_i < intNumberEvaluations; int_i++) {
	    	// Each evaluation works on its own copy because matched criteria are removed from it.
	    	// Whatever remains afterwards has no questionnaire row yet and is inserted below.
	    	newWeights_aux = (Hashtable)newWeights.clone();
	    	pCenmanEvaluacion = (CenmanEvaluacion)listEvaluations.elementAt(int_i);
	    	strQuery = "ID_EVALUACION=" + pCenmanEvaluacion.getIdEvaluacion();
	    	listQuestionnaires = CenmanEvalCuestionario.search(conn, strQuery, null);
	    	intNumberQuestionnaires = listQuestionnaires.size();

	    	for (int int_j = 0; int_j < intNumberQuestionnaires; int_j++) {
	    		pCenmanEvalCuestionario = (CenmanEvalCuestionario)listQuestionnaires.elementAt(int_j);
	    		// A criterion still on the card takes its new weight. A row not on the card is
	    		// deleted only if it has a parent. Top-level rows are kept here and left to
	    		// deleteParentWithoutChildren.
	    		if(newWeights_aux.containsKey(new Long(pCenmanEvalCuestionario.getIdCriterio()))){
	    			pCenmanEvalCuestionario.setValPeso(((Double)newWeights_aux.get(new Long(pCenmanEvalCuestionario.getIdCriterio()))).doubleValue());
	    			pCenmanEvalCuestionario.update(conn);
	    			newWeights_aux.remove(new Long(pCenmanEvalCuestionario.getIdCriterio()));
	    		}
	    		else if (!pCenmanEvalCuestionario.isNullIdPadre()){
	    			pCenmanEvalCuestionario.delete(conn);
	    		}
	    	}

	    	//Insertar los criterios nuevos que aun no estan en el cuestionario, con su peso
	    	if (newWeights_aux != null && newWeights_aux.size() > 0) {
	    		Long loIdCriterioInsert = null;
	    		Double doValPesoInsert = null;
	    		CenmanEvalCriterios pCriterioInsert;
	    		CenmanEvalCuestionario pCenmanEvalCuestionarioI = null;
	    		//Iterar cada criterio que aun no ha sido eliminado ni modificado, y por lo tanto es necesario que sea insertado, y despues se inserta
                Enumeration e = newWeights_aux.keys();
	    		while(e.hasMoreElements()) {
	    			loIdCriterioInsert = (Long)e.nextElement();
	    			doValPesoInsert = (Double)newWeights_aux.get(loIdCriterioInsert);
	    			// The criterion is read to copy its parent into the new questionnaire row.
	    			pCriterioInsert = CenmanEvalCriterios.read(conn, loIdCriterioInsert);
	    			pCenmanEvalCuestionarioI = new CenmanEvalCuestionario();
	    			pCenmanEvalCuestionarioI.newId(conn);
	    			pCenmanEvalCuestionarioI.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
	    			pCenmanEvalCuestionarioI.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	    			pCenmanEvalCuestionarioI.setUpdateUser(strUserId);
	    			pCenmanEvalCuestionarioI.setUpdateProgram(strClassName);
	    			pCenmanEvalCuestionarioI.setIdEvaluacion(pCenmanEvaluacion.getIdEvaluacion());
	    			pCenmanEvalCuestionarioI.setIdCriterio(loIdCriterioInsert.longValue());
	    			if(pCriterioInsert.isNullIdPadre())
	    				pCenmanEvalCuestionarioI.setNullIdPadre();
	    			else
	    				pCenmanEvalCuestionarioI.setIdPadre(pCriterioInsert.getIdPadre());
	    			pCenmanEvalCuestionarioI.setValPeso(doValPesoInsert.doubleValue());
	    			// A newly added criterion starts with no score and no enumerated value.
	    			pCenmanEvalCuestionarioI.setNullValCalificado();
	    			pCenmanEvalCuestionarioI.setNullIdEnumerado();
	    			pCenmanEvalCuestionarioI.insert(conn);

	    			//Al insertar el criterio, debe insertarse también su padre en caso de que no exista en el cuestionario de evaluación
	    			if (!pCenmanEvalCuestionarioI.isNullIdPadre()) {
	    				long loIdPadre = pCenmanEvalCuestionarioI.getIdPadre();
	    				long loIdevaluacion = pCenmanEvalCuestionarioI.getIdEvaluacion();
	    				insertParent(loIdevaluacion, loIdPadre, strUserId, strClassName, conn);
	    			}
	    		}
	    	}
	    	// This runs after the inserts, so parents that just gained children are kept. Parents
	    	// whose children were all deleted above are removed.
	    	deleteParentWithoutChildren( pCenmanEvaluacion.getIdEvaluacion(), conn );
	    }

		//Recompute the affected evaluations
		helper = new CenManEmEvaluationHelper();
		// Recomputation runs once, after every questionnaire has been rewritten.
		helper.reComputingEvaluation(listEvaluations, conn);

	}

   /**
	* @param lonIdEvaluation Identificador de la evaluación
	* @param conn Conexion con la tabla
	* @throws SQLException
	* @throws CenBusinessRuleException
	* @throws InvalidRequest
	* @throws DeviceException
	* @throws MissingMandatoryFieldException
	* @throws InvalidValueFormatException
	* @throws InvalidResult
	* @throws GcgcCorruptedRegisterException
	* @throws GcqsQuerySystemException
	*
	* Deletes the parent criterion which do not have any child in some evaluation
    */

	protected static void deleteParentWithoutChildren(long lonIdEvaluation, Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest,
            DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult,
            GcgcCorruptedRegisterException, GcqsQuerySystemException
	{
		int intNumberParents = 0;
		int intNumberChildren = 0;
		CenmanEvalCuestionario pCenmanEvalCuestionario = null;
		String strQuery = null;
		Vector listOfParents = null;
		Vector listOfChildren = null;

		// Every top-level row is treated as a parent. Any of them that no row in this evaluation
		// points to through ID_PADRE is deleted.
		strQuery = "ID_EVALUACION="+lonIdEvaluation + " AND id_padre is null";
		listOfParents = CenmanEvalCuestionario.search(conn, strQuery, null);
		intNumberParents = listOfParents.size();
		for(int int_i = 0; int_i < intNumberParents; int_i++)
		{
			pCenmanEvalCuestionario = (CenmanEvalCuestionario)listOfParents.elementAt(int_i);
			strQuery = "ID_PADRE="+pCenmanEvalCuestionario.getIdCriterio() + " AND ID_EVALUACION="+lonIdEvaluation;
			listOfChildren = CenmanEvalCuestionario.search(conn, strQuery, null);
			intNumberChildren = listOfChildren.size();
			if(intNumberChildren == 0)
				pCenmanEvalCuestionario.delete(conn);
		}
	}


	////////////////////////////////////////////////////////////////////////////////////////////
    // regla de negocio específicas.
    ////////////////////////////////////////////////////////////////////////////////////////////
	//verificar que la ficha tenga códigos únicos
	protected static void verifyIndex(CenmanEvalFichaPatron pCenmanEvalFichaPatron,
	                                  ResourceBundle resourceBundle, Request request, Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest,
                                            DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult, GcqsQuerySystemException {
		String query = null;
		long loEncontrado = 0;

		//Escapar las comillas del codigo para que no altere el criterio de busqueda
		String strCodFicha = pCenmanEvalFichaPatron.getCodFicha();
		// Doubling single quotes keeps the code a literal inside the SQL string: A'B becomes A''B.
		if(strCodFicha != null)
			strCodFicha = strCodFicha.replace("'", "''");
		// The card's own id is excluded, so keeping its current code does not count as a
		// duplicate.
		query = "COD_FICHA='" + strCodFicha + "' AND ID_FICHA<>" + pCenmanEvalFichaPatron.getIdFicha();
		loEncontrado = CenmanEvalFichaPatron.countByCriteria(conn, query);
		if(loEncontrado > 0)
			throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorCodEvaluationCardExist"), resourceBundle.getString("ErrorCodEvaluationCardExist"));
	}

	////////////////////////////////////////////////////////////////////////////////////////////
    // regla de negocio específicas.
    // - Se obtiene el anterior peso de los criterios de la ficha.
    ////////////////////////////////////////////////////////////////////////////////////////////
	protected static void specificOperations(CenmanEvalFichaPatron pCenmanEvalFichaPatron, Hashtable oldWeight, Connection conn) throws SQLException,
                                                                                                                                         CenBusinessRuleException {
		Vector listOfCriterions = null;
		String strWhere = null;
		CenmanEvalFichaCriterios pCenmanEvalFichaCriterios = null;
		int intNumberOfCriterions = 0;

		//Obtener los criterios antiguos
		listOfCriterions = CenmanEvalFichaCriterios.search(conn, "ID_FICHA=" +pCenmanEvalFichaPatron.getIdFicha(), null);
		intNumberOfCriterions = listOfCriterions.size();

        //Paso de todos los criterios antiguos a un Hashtable
		for (int int_i = 0; int_i < intNumberOfCriterions; int_i++) {
			pCenmanEvalFichaCriterios = (CenmanEvalFichaCriterios)listOfCriterions.elementAt(int_i);
			// The key uses the same form as the lookup in executeMaintenanceBusiness, and each
			// value is the stored weight as a Double.
			oldWeight.put(pCenmanEvalFichaCriterios.getIdFicha() + "-" + pCenmanEvalFichaCriterios.getIdCriterio(), new Double(pCenmanEvalFichaCriterios.getValPeso()));
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////
    // regla de negocio específicas.
    // - Se deben comprobar que la suma de los pesos sea 100.
    ////////////////////////////////////////////////////////////////////////////////////////////

	protected static void verifyCoherenceWeights(Hashtable newWeights,
	                                             ResourceBundle resourceBundle) throws SQLException,CenBusinessRuleException {
		Enumeration listOfWeight = null;
		Double douWeight = null;
		double douWeightsTotal = 0;

		listOfWeight = newWeights.elements();
		while(listOfWeight.hasMoreElements()) {
			douWeight = (Double)listOfWeight.nextElement();
			douWeightsTotal += douWeight.doubleValue();
		}
		// The total is compared to 100 with exact double equality. Weights 50, 30 and 20 pass,
		// while fractional weights can miss by rounding. An empty table sums to 0 and fails.
		if(douWeightsTotal != 100)
			throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorCoherenceWeights"), resourceBundle.getString("ErrorCoherenceWeights"));
	}

	private void checkIfNodeCanModify(Connection conn, CenmanEvalFichaPatron pCenmanEvalFichaPatron, long loIdElementNew, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException {

		CenManElementosHelper elementOld = null;
		CenManElementosHelper element = null;

		elementOld = CenManElementosHelper.read(conn, pCenmanEvalFichaPatron.getIdNodoGestion());
		element = CenManElementosHelper.read(conn, loIdElementNew);
		// Moving the card to a node with a higher NumNivel is refused once any evaluation uses the
		// card. Equal or lower levels are always allowed. The count covers evaluations in every
		// state.
		if (elementOld.getNumNivel() < element.getNumNivel()) {

			long lonUsed = 0;
			// Buscando en las evaluaciones que usan la ficha
			lonUsed += CenmanEvaluacion.countByCriteria(conn,
					"id_ficha =" + pCenmanEvalFichaPatron.getIdFicha());

			if (lonUsed > 0)
				throw new CenBusinessRuleException(-100, resourceBundle
							.getString("CantLowNodeCard"), resourceBundle
							.getString("CantLowNodeCard"));
		}
	}

	private static void insertParent(long loIdEvaluacion, long loIdPadre, String strUserId, String strClassName, Connection conn) throws SQLException
	{
		String query = "id_criterio = " + loIdPadre + " AND id_evaluacion = " + loIdEvaluacion;
		long loEncontrado = 0;
		CenmanEvalCriterios pCenmanEvalCriterios = null;
		CenmanEvalCuestionario pCenmanEvalCuestionario = null;

		loEncontrado = CenmanEvalCuestionario.countByCriteria(conn, query);
		// The parent row is inserted at most once per evaluation. It is top-level and carries no
		// weight, score or enumerated value.
		if(loEncontrado == 0)
		{
			pCenmanEvalCriterios = CenmanEvalCriterios.read(conn, loIdPadre);

			pCenmanEvalCuestionario = new CenmanEvalCuestionario();
			pCenmanEvalCuestionario.newId(conn);
			pCenmanEvalCuestionario.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEvalCuestionario.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEvalCuestionario.setUpdateUser(strUserId);
            pCenmanEvalCuestionario.setUpdateProgram(strClassName);
            pCenmanEvalCuestionario.setIdEvaluacion(loIdEvaluacion);
            pCenmanEvalCuestionario.setIdCriterio(loIdPadre);
            pCenmanEvalCuestionario.setNullIdPadre();
            pCenmanEvalCuestionario.setNullValPeso();
            pCenmanEvalCuestionario.setNullValCalificado();
            pCenmanEvalCuestionario.setNullIdEnumerado();
            pCenmanEvalCuestionario.insert(conn);
		}
	}

}
