package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.BusinessRuleException;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenBdiWfLaunchActionHelper {
	protected CenBdiWfWorkflowClass executeAction (CenBdiWfWorkflowClass workitem) 
	throws BusinessRuleException, SQLException {
		boolean lanzada = false;
		
		CenBdiWfActionManagerHelper oActionManager = new CenBdiWfActionManagerHelper();

		// Si la acción no se ha lanzado no se ejecuta
		if (workitem.getIntReturn() < 1) {
			throw new BusinessRuleException(
					workitem.getResourceBundleT().getString( Long.toString(353L)),
					353L);
		}
		
		// Se reinicia la información de retorno
		workitem.setIntReturn(0);

		// Se lanza la acción según su tipo
		lanzada = launchAction( workitem );
		
		
		if (lanzada) {
			// se ejecuta cualquier otra acción
			lanzada = oActionManager.actionExecute( workitem );
			if (lanzada) {
				// Fue muy bien
				workitem.setIntReturn( 1 );
				workitem.setCodReturn( workitem.getCodAction() );
			}
			else {
				//Hubo algún error
				workitem.setIntReturn( -1 );
				workitem.setCodReturn( null );
			}
		}

		return workitem;

	}
	
	
	/**
	 * Vamos a proceder a lanzar el método launchAction
	 * @throws BusinessRuleException, SQLException
	 * @return boolean
	 */
	private boolean launchAction( CenBdiWfWorkflowClass workitem ) throws BusinessRuleException, SQLException {
		// Datos que componen la acción
		String processName = null;
		String processType = null;
		String stepMaster = null;
		String actionMaster = null;
		// Clase Genérica con Reflection
		Class claseGenerica = null;
		CenBdiWfActionClass oAction = null;
		// Resultado devuelto
		boolean result = false;
		
		ResourceBundle errorBundle = null;
		errorBundle = workitem.getResourceBundleT();
		// Se seleccionan los datos para validar la integridad de la acción
		processName = workitem.getProcessName();
		processType = workitem.getProcessType();

		// Sea invoca con acciones del tipo JAVA
		if (!"ACTPRO0002".equals( processType )) {
			throw new BusinessRuleException( 
					errorBundle.getString( Long.toString( 349L)),
					349L);
		}

		// Obtiene la clase que ejecuta la accion
		if ( (processName == null) || (processName.trim().length() <= 0)) {
			throw new BusinessRuleException( 
					errorBundle.getString( Long.toString( 352L)),
					352L);
		}

		try {
			claseGenerica = Class.forName( processName.trim() );
		}
		catch (ClassNotFoundException cnfe) {
			throw new BusinessRuleException( 
					workitem.getResourceBundleT().getString( Long.toString( 350L )),
					350L );
		}

		try {
			oAction = (CenBdiWfActionClass) claseGenerica.newInstance();

		}
		catch (IllegalAccessException iae) {

			throw new BusinessRuleException( 
					workitem.getResourceBundleT().getString( Long.toString( 350L )),
					350L );
		}
		// Si no se puede crar instancia
		catch (InstantiationException ie) {
			throw new BusinessRuleException( 
					workitem.getResourceBundleT().getString( Long.toString( 350L )),
					350L );
		}

		// Obtiene los datos Master a la accion actual
		stepMaster = CenBdiWfWorkflowInterface.getStepMaster( workitem.getConnection(),
				workitem.getCodModule(), 
				workitem.getCodStep() );
		actionMaster = CenBdiWfWorkflowInterface.getActionMaster( workitem.getConnection(), 
				workitem.getCodModule(), 
				workitem.getCodAction() );

		if ( (stepMaster == null) || (actionMaster == null)) {
			throw new BusinessRuleException(
					workitem.getResourceBundleT().getString( Long.toString( 351L)),
					351L);
		}

		// Ejecuta la acción
		if ( oAction.launchAction( workitem.getConnection(), 
				workitem.getSession(), 
				workitem.getCodModule(), 
				workitem.getIdEntity(),
				stepMaster, 
				actionMaster ) > 0 ) {

			result = true;
		}
		return result;
	}
	
}
