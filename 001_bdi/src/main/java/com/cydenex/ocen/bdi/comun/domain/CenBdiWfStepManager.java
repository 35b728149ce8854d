package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepManagerResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfStepManagerRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCondition;
import com.cydenex.ocen.bdi.persistence.CenbdtWfConditionEntityTab;
import com.cydenex.ocen.bdi.persistence.CenbdtWfConditionField;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiWfStepManager extends CenBdiWfDomain {

	private final Log logInstance = Log.getInstance();
	private Session session = null;
	private String proceso = null;
	private static final String OPERATION = "I16";
	private final static int ERROR_BUSSINES_CODE = -100;
	
	
	
	public final CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		ResourceBundle errorBundle = null;
		
		// Se obtiene el objeto donde estan los mensajes de error
		errorBundle = workitem.getResourceBundleT();
	
		// Se validan los campos obligatorios para cambiar o realizar el paso de forma automática
		if (workitem.getCodModule() == null)
			throw new BusinessRuleException(errorBundle.getString(Long.toString(300)),300);
		if (workitem.getIdEntity()== null)
			throw new BusinessRuleException(errorBundle.getString(Long.toString(301)),301);
		if (workitem.getIdGraph()== null)
			throw new BusinessRuleException(errorBundle.getString(Long.toString(302)),302);
		if (workitem.getCodStep() == null)
			throw new BusinessRuleException(errorBundle.getString(Long.toString(303)),303);
		if (workitem.getIdEntityStatus() == null)
			throw new BusinessRuleException(errorBundle.getString(Long.toString(301)),301);
		
		// Se validan los mismos campos obligatorios mas el del paso siguiente, que es obligatorio si se va a cambiar el paso de forma manual
		if (proceso.equals("wfChangeStep")) {
			if (workitem.getCodNextStep()== null)
				throw new BusinessRuleException(errorBundle.getString(Long.toString(330)),330);
		}
		
		return workitem;
	}

	
	
	public final CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem) throws BusinessRuleException, InvalidRequest {
	    ICenBdiWfStepManagerRequest request;
	    String codNextStep = null;
	    String comments = null;
	    
	    request = (ICenBdiWfStepManagerRequest)object.getRequest();
	
		//Obtiene datos del workitem
		session = object.getSession();
		Long codModule = request.getCodModule();
		Long idEntity = request.getIdEntity();
		Long idGraph = request.getIdGraph();
		String codStep = request.getCodStep();
		proceso = request.getOperation();
		Long idEntityStatus = request.getIdEntityStatus();
		Long entityType = request.getTypeEntity();
		//Estos campos pueden ser nulos
		if (proceso.equals("wfChangeStep")) {
			codNextStep = request.getCodNextStep();
			comments = request.getComments();
		}
		if (proceso.equals("wfCancelStep")) {
			comments = request.getComments();
		}
		
		// Se asignan los datos de las variables al objeto de trabajo
		workitem.setSession(session);
		workitem.setCodModule(codModule);
		workitem.setIdEntity(idEntity);
		workitem.setIdGraph(idGraph);
		workitem.setCodStep(codStep);
		workitem.setCodNextStep(codNextStep);
		workitem.setComments(comments);
		workitem.setIdEntityStatus(idEntityStatus);
		workitem.setIdEntityTypeEntity(entityType);
		
		// El codigo del empleado se obtiene del objeto session
		long idEmployee = object.getSession().getUser().getId();
		workitem.setIdEmployee(idEmployee);
		
		// Se marca el identificador de que se va a realizar el cambio de paso de forma automatica
		workitem.setIndAutomatic(true);
		
		return workitem;
	}

	
	
	public final CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem) throws Exception {
		
		doBusinessLogic(workitem);
		return workitem;
	}

	
	public final CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
		return workitem;
	}

	
	public final Result getReturnData(CenBdiWfWorkflowClass workitem) throws InvalidResult {
		CenBdiWfStepManagerResultDOMImpl rs = null;
		
		try {
			rs = new CenBdiWfStepManagerResultDOMImpl();
	
			rs.setIntReturn(workitem.getIntReturn());
			rs.setCodReturn(workitem.getCodReturn());
		
		} catch (InvalidResult e) {
			// variables locales cuya utilizacion facilita la legibilidad del codigo
			final String key = "InvalidXMLFormat";
			final String message = workitem.getResourceBundleT().getString(key);
			Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,key, message);
		}
		
		return rs;
	}

	
	
	// Duplica las comillas simples para usar el texto dentro de un literal SQL
	private static String escapeSql(String text) {
		return text == null ? null : text.replace("'", "''");
	}

	
	
	/* 
	 * Comprueba las condiciones del cambio de paso. El proceso es el siguiente:
	 * 1.- Se obtiene el nombre de la tabla, campo clave y direccion de la BBDD a partir de la entidad de trabajo.
	 * 2.- Se obtiene el id del grafo, paso actual y paso siguiente a partir del workitem
	 * 3.- Se obtiene el id del modelo de paso a partir del grafo, paso actual y paso siguiente
	 * 4.- Se buscan las condiciones del objeto que se esta tratando. Si no existen condiciones o no se encuentra el objeto, el proceso continua
	 * 5.- Para cada una de las condiciones encontradas se comprueba si se cumple. Si se cumple se continua con la siguiente, si no se levanta una excepcion y se aborta el proceso. Cuando se comprueban todas las condiciones el proceso continua
	 */
	public final boolean comprobarCondiciones(CenBdiWfWorkflowClass workitem) 
				throws InvalidResult, SQLException, ClassNotFoundException, BusinessRuleException{
		
		boolean result = true; // Se inicializa a true
		boolean encontrado = false;
		String currentStep = workitem.getCodStep();
		String nextStep = workitem.getCodNextStep();
		Long idGraph = workitem.getIdGraph();
		Long entityType = workitem.getIdEntityTypeEntity();
		Long idEntity = workitem.getIdEntity();
		CenbdtWfStepModel stepModel = null;
	    List<CenbdtWfStepModel> stepModelList = null;
		List<CenbdtWfCondition> conditionList = null;
		List<CenbdtTabla> operationList = null;
		List<CenbdtWfConditionField> conditionFieldList = null;
		String operation, operationCode;
	    String columnName, columnType;
	    Long idStepModel;

		
		// Se obtienen los datos de la entidad y su tabla
		List<CenbdtWfConditionEntityTab> conEntityTab =	CenbdtWfConditionEntityTab.search(workitem.getConnection(),"ID_ENTITY_TYPE = '" + entityType + "'", null);

		// Si se obtiene la tabla de la entidad se busan las condiciones asociadas
		if (!conEntityTab.isEmpty()) {
			
			// Se obtienen los datos necesarios para realizar la comprobacion
			Long idEntityTable = conEntityTab.get(0).getIdEntityTable();
			String bbdd = conEntityTab.get(0).getConectBbdd();
			String tableName = conEntityTab.get(0).getTableName();
			String pkTable = conEntityTab.get(0).getPkTable();
				
			// Se abre una nueva conexion
		    Connection conn = Pool.getInstance().getConnection(bbdd,this.getClass().getName());
			    
			try {
				// Se buscan los stepModel para, posteriormente, buscar las condiciones de cada uno
				// Se buscan los modelos que se ajustan al grafo, current step y next step del workitem (solo debe devolver uno)
				stepModelList = CenbdtWfStepModel.search(workitem.getConnection(),"ID_GRAPH = " + idGraph + " AND CURRENT_STEP = '" + escapeSql(currentStep) + "' AND NEXT_STEP = '" + escapeSql(nextStep) + "'", null);
				
				// Se procesa el resultado, y solo se realizan las acciones si se devuelve algun registro
				if ((null != stepModelList) && (!stepModelList.isEmpty())) {
								
					// Se obtienen los datos de la consulta
					stepModel = stepModelList.get(0);
					idStepModel = stepModel.getIdStepModel();

					// Se buscan las condiciones asociadas al modelo de paso y la tabla de trabajo 
					conditionList = CenbdtWfCondition.search(workitem.getConnection(),"ID_STEP_MODEL=" + idStepModel + " AND ID_ENTITY_TABLE=" + idEntityTable, null);
					
					// Se procesan las condiciones encontradas. Para cada una de ellas se comprueba si se cumple. Si se cumple se continua con la siguiente, si no se levanta una excepcion y se aborta el proceso
					for (CenbdtWfCondition cenbdtWfCondition : conditionList) {
					
						encontrado = false; // Se inicializa la variable para cada condicion
													
						// Se obtienen los datos basicos de la condicion: el valor (para compara con el valor de los campos) y la operacion a realizar
						String value = cenbdtWfCondition.getValue();
						
						/* Se buscan los datos de la operacion en la tabla CENBDT_TABLA. En esta tabla
						 * IDTAB = OPERATION ('I16') y COD = codigo de la operacion 
						 */
						operationList = CenbdtTabla.search(workitem.getConnection(),"IDTAB = '" + OPERATION + "' AND COD = '" + cenbdtWfCondition.getIdOperation() + "'", null);
						
						if (!operationList.isEmpty()) {
							operation = (operationList.get(0)).getDes();
							operationCode = (operationList.get(0)).getCod();
		
							// Se obtienen los datos del campo a comparar: nombre y tipo de dato
							conditionFieldList = CenbdtWfConditionField.search(workitem.getConnection(),"ID_FIELD = " + cenbdtWfCondition.getIdField(), null);
							
							// Se obtiene el nombre del campo
							if (!conditionFieldList.isEmpty()) {
								columnName = (conditionFieldList.get(0)).getColumnName();
								columnType = (conditionFieldList.get(0)).getColumnType();
								 
								// Se crea la consulta que se va a realizar para comprobar la condicion
								StringBuffer select = new StringBuffer(500);
								select.append("SELECT * FROM " + tableName + " WHERE " + pkTable + " = ? AND " + columnName);
								
								// si el codigo de la operacion es is null (COPE6) e is not null (COPE7) se realiza un tratamiento especial de esos casos
								// En los dos casos se tiene que comprobar si se cumple la condicion y devuelve datos
								if (operationCode.equals("COPE6"))
									select.append(" IS NULL");
								else 
									if (operationCode.equals("COPE7"))
										select.append(" IS NOT NULL");
									else 
										select.append(" " + operation + " ?");
								
								// Se prepara la consulta
								PreparedStatement ps = conn.prepareStatement(select.toString());

								// Se anade el valor de la clave de la tabla
								ps.setLong(1,idEntity);
									
								/* Se anade el valor de comparacion solo si no es is null o is not null.
								 *  En caso contrario se pasa directamente y no se asigna valor al campo
								 *  Se hace en funcion de si el dato es numerico o alfanumerico
								 */
								if (!(operationCode.equals("COPE6") || operationCode.equals("COPE7"))) { 
									if (columnType.equals("NUMBER"))
										ps.setLong(2,Long.parseLong(value));
									else 
										if (columnType.equals("VARCHAR2")) 
											ps.setString(2,value);
								}
								
								// Se ejecuta la consulta
								ResultSet rs = ps.executeQuery(); 
								
								try {
									// Si se devuelve algun dato la condicion se cumple
									while (rs.next()) 
										encontrado = true;
									
									if (!encontrado) 
										throw new BusinessRuleException("Ha fallado la comprobación: " + columnName + " " + operation + " " + value, -1);
								} finally {
									rs.close();
									ps.close();
								}
							}						
						} 
					}
				}
			} finally {
				conn.close();
			}
		}

		return result;
	}

	
	
	public final void doBusinessLogic(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, GcqsQuerySystemException, GcgcCorruptedRegisterException {
		boolean bRegistro = false;
		
		bRegistro = CenBdiWfConcurrencyManagement.registerObject(workitem.getCodModule(), workitem.getIdEntity());
	
		if (!bRegistro) 
			throw new BusinessRuleException(workitem.getResourceBundleT().getString(Long.toString(318)), 318);

		try {
			CenBdiWfStepManagerHelper stepHelper = new CenBdiWfStepManagerHelper();

			// Se comprueban las condiciones para ver si se ejecuta el cambio de paso
			if (comprobarCondiciones(workitem)) {
				// Se cambia el estado del workitem en funcion de la accion que se este realizando
				if (proceso.equals("wfChangeStep")) 
					// El cambio de paso se realiza manualmente
					workitem = stepHelper.changeStep(workitem);
				else 
					if (proceso.equals("wfAutomaticStep")) 
						// El cambio de paso se realiza automaticamente
						workitem = stepHelper.automaticStep(workitem);
					else 
						if (proceso.equals("wfCancelStep")) 
							// Se cancela el workitem actual
							workitem = stepHelper.cancelStep(workitem);
			}			
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			
			// variables locales cuya utilizacion facilita la legibilidad del codigo
			final String key = "ErrorWhileOperatingDatabase";
			final String message = workitem.getResourceBundleT().getString(key);
			Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (BusinessRuleException e) {
			try {
				workitem.getConnection().rollback();
			throw new BusinessRuleException(e.getMessage(),e.getErrorCode());				
			} catch (SQLException e2) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");

				final String key = "ErrorWhileOperatingDatabase";
				final String message = workitem.getResourceBundleT().getString(key);
				Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
			}
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), ERROR_BUSSINES_CODE);
		} finally 
		{
			CenBdiWfConcurrencyManagement.freeObject(workitem.getCodModule(), workitem.getIdEntity());
		}
	}
}
